package com.mivorio.dev677622.app780628;

import android.widget.ImageView;

/** The view that waits for an asset's image, and the asset's path. */
public final class ImageRequest {
    final ImageView imageView;
    final String assetPath;

    public ImageRequest(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }
}
