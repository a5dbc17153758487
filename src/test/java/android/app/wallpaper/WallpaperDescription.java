// Robolectric 4.18.1's wallpaper shadow loads this class, which android-all 15 lacks; without it
// every wallpaper call throws NoClassDefFoundError. It is only there to be found.
package android.app.wallpaper;

public final class WallpaperDescription {
}
