package connection;

import java.util.Collections;

import jl.v1_2;

/**
 * Static entry points that all delegate to the single factory chosen once, when this class is
 * loaded.
 */
public abstract class d0_2 {
    public static final e0_2 a;

    static {
        // Uses the full implementation when it can be instantiated, otherwise the basic one.
        e0_2 factoryInstance = null;
        try {
            // The cast can fail, so v1_2 is used only when it is itself an e0_2.
            factoryInstance = (e0_2) v1_2.class.newInstance();
        } catch (ClassCastException | IllegalAccessException | InstantiationException unused) {
        }
        // A caught failure leaves the variable null, so a is never null once this block completes.
        if (factoryInstance == null) {
            factoryInstance = new e0_2();
        }
        a = factoryInstance;
    }

    public static gl.d_2 a(Class javaClass) {
        return a.b(javaClass);
    }

    public static gl.l_2 b(r_2 typeReference) {
        return a.e(typeReference);
    }

    public static gl.u_2 c(v_2 mutablePropertyReference1) {
        return a.g(mutablePropertyReference1);
    }

    /**
     * Same class lookup as a(javaClass), wrapped as a type with no type arguments.
     */
    public static gl.y_2 d(Class javaClass) {
        return a.k(a(javaClass), Collections.emptyList());
    }
}
