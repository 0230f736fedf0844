/*
 * A single callback, openPhoto, that takes the index of the photo to open.
 */
package com.mivorio.dev677622.app780628;

public interface PhotoClickListener {
    void openPhoto(int index);
}
