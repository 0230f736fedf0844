package com.mivorio.dev677622.app780628;

/** The largest bitmap a hardware canvas takes, recorded by MaxTextureSizeLinearLayout. */
public final class DisplayLimits {
    public static int maxBitmapWidth;
    public static int maxBitmapHeight;

    private DisplayLimits() {
    }
}
