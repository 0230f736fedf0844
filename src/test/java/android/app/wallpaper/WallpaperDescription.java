/*
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures, so
 * on SDK 35 WallpaperManager fails to load without it (Robolectric issue 11520). This empty class
 * on the test class path only lets those signatures resolve; SDK 35 never calls those methods.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
