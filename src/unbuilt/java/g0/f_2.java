package g0;

import app.core.r1_2;

public final class f_2 {

    public final r1_2 a;
    public final r1_2 b;

    /**
     * Both values are fixed at construction.
     */
    public f_2(r1_2 first, r1_2 second) {
      this.a = first;
      this.b = second;
    }
}
