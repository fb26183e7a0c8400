package g0;

import app.core.w_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class e_2 {

    public final ArrayList a = new ArrayList<>();

    public e_2(LinkedHashSet<w_2> supportedProtocols) {
      // The LinkedHashSet fixes the order, and list equality depends on that order.
      for (w_2 protocol : supportedProtocols) {
        a.add(protocol.f().b());
      }
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj instanceof e_2) {
        return this.a.equals(((e_2) obj).a);
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      // Derived only from the list, so equal instances always hash alike.
      return 53 * this.a.hashCode();
    }
  }
