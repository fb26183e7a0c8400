package g0;

import a0.e0_2;

import app.core.o1_2;
import app.core.p_2;

public final class b_2 implements e0_2 {

    public final p_2 a;

    /**
     * Every method forwards unchanged to this delegate, so behaviour is entirely the delegate's.
     */
    public b_2(p_2 delegate) {
      this.a = delegate;
    }

    @Override
    public void c(d0.k_2 event) {
        a.c(event);
    }

    @Override
    public o1_2 e() {
        return a.e();
    }

    @Override
    public long getTimestamp() {
        return a.getTimestamp();
    }
}
