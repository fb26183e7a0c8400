/*
 * Builds a comparable key from an ordered set of cameras by collecting each camera's f().b()
 * value, so two keys are equal when those lists match element by element.
 */
package camera;

import app.core.w_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CameraId {

    public final ArrayList ids = new ArrayList<>();

    public CameraId(LinkedHashSet<w_2> cameras) {
      for (w_2 camera : cameras) {
        // Iteration follows the LinkedHashSet's insertion order, and list equality depends on that
        // order.
        ids.add(camera.f().b());
      }
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj instanceof CameraId) {
        return this.ids.equals(((CameraId) obj).ids);
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      return 53 * this.ids.hashCode();
    }
  }
