package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.content.Intent;

/** The routes to a wallpaper besides the ATTACH_DATA chooser. */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** Whether the chooser route also serves devices below API 9: it does not. */
    public static boolean supportsChooser() {
        return false;
    }

    /** Whether a system wallpaper picker resolves on this device. */
    public static boolean hasChooserFallback() {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    public static void runChooserFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
