// Stand-in for CameraX's androidx.camera.core.Preview (not served here): a preview use case with no camera
// behind it, so whatever surface it is given stays empty.
package androidx.camera.core;

public final class Preview {
    /** Receiver of the camera frames; PreviewView hands out none here. */
    public interface SurfaceProvider {
    }

    /**
     * Ignored here; CameraX sends frames to the provider.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
