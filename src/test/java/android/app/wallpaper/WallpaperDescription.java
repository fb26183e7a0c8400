// Test-only stand-in for the API 36 class android.app.wallpaper.WallpaperDescription. Robolectric
// 4.18.1's ShadowWallpaperManager names it in two method signatures, and the SDK 35 android-all jar
// the tests run on does not have it, so without it WallpaperManager cannot even be loaded.
package android.app.wallpaper;

/**
 * The package, name and public class must stay as they are for the shadow's signatures to resolve;
 * it needs no members.
 */
public final class WallpaperDescription {
}
