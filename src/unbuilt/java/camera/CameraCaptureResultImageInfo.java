/*
 * Adapts a p_2 to the e0_2 interface by forwarding Exif population, the tag bundle and the
 * timestamp to the wrapped object's c, e and getTimestamp methods.
 */
package camera;

import a0.e0_2;

import app.core.o1_2;
import app.core.p_2;

public final class CameraCaptureResultImageInfo implements e0_2 {

    public final p_2 a;

    public CameraCaptureResultImageInfo(p_2 delegate) {
      this.a = delegate;
    }

    @Override
    public void populateExifData(d0.k_2 exifBuilder) {
        a.c(exifBuilder);
    }

    @Override
    public o1_2 getTagBundle() {
        return a.e();
    }

    @Override
    public long getTimestamp() {
        return a.getTimestamp();
    }
}
