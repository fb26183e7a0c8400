// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (not served here): the provider is
// ready at once and binding a preview to a lifecycle opens no camera, so the preview shows nothing.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
    }

    /**
     * Opens no camera and returns no Camera, unlike CameraX.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, Preview preview) {
    }
}
