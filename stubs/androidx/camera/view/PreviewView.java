// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view is published on Google's Maven only,
// not served here): a plain empty view. No camera stack reaches it, so it hands out no surface provider and
// shows nothing.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without a camera there is no surface to provide: null, and the preview stays empty. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        // CameraX's PreviewView never returns null here.
        return null;
    }
}
