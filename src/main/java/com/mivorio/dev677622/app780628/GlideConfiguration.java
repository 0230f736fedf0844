/*
 * Sets up the Glide builder passed to a() by assigning DecodeFormat.PREFER_ARGB_8888 to its g
 * field.
 */
package com.mivorio.dev677622.app780628;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(f_2 glideBuilder) {
        glideBuilder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
