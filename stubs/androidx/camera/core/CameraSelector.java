// Stand-in for CameraX's androidx.camera.core.CameraSelector (CameraX is published on Google's Maven only,
// not served here): the two selectors the call screen switches between.
package androidx.camera.core;

/**
 * These hold no lens facing, unlike CameraX's selectors.
 */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
}
