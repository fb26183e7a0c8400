/*
 * Answers surface requests with a Surface over a new SurfaceTexture whose buffer is sized to the
 * request, and returns empty arrays from both extractor factory methods.
 */
package camera;

import a0.d1_2;
import a0.o0_2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import gl.j0_2;

import lc.p_2;

import r3.q_2;

import zb.n_2;

public final class ExtraPreviewSurfaceProvider implements o0_2, p_2, q_2, n_2 {
    // Provides a surface backed by a detached SurfaceTexture of the requested size.
    @Override
    public void onSurfaceRequested(d1_2 request) {
        int width = request.b.getWidth();
        int height = request.b.getHeight();
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(width, height);
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The surface goes back with an executor from j0_2.t0() and a b0.h_2 callback that holds
        // both the surface and its texture.
        request.a(surface, j0_2.t0(), new b0.h_2(1, surface, surfaceTexture));
    }

    @Override
    public r3.n_2[] createExtractors_2() {
        return new r3.n_2[0];
    }

    @Override
    public zb.k_2[] createExtractors() {
        return new zb.k_2[0];
    }
}
