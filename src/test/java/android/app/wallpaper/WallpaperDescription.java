// Stand-in for the API 36 class android.app.wallpaper.WallpaperDescription, absent from android-all
// 15: Robolectric 4.18.1's ShadowWallpaperManager names it in its method signatures, so the shadow
// cannot be read under SDK 35 without it. Only the type is needed.
package android.app.wallpaper;

public final class WallpaperDescription {
}
