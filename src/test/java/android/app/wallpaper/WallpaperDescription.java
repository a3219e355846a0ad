package android.app.wallpaper;

/**
 * Test host shim, not the Android class: Robolectric 4.18.1's ShadowWallpaperManager names this
 * API 36 type in its members, and android-all 35 lacks it, so WallpaperManager could not load under
 * sdk=35. Its presence alone lets the shadow load; no test on sdk=35 reaches its API 36 methods.
 */
public final class WallpaperDescription {
}
