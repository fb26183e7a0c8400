package connection;

import java.util.Collections;

import jl.v1_2;

/**
 * Static entry points that all delegate to the single factory chosen once, when this class is
 * loaded.
 */
public abstract class Reflection {
    /**
     * Final and set once in the static block, so every static method below uses the same factory
     * for the life of the class.
     */
    public static final ReflectionFactory a;

    static {
        // Uses the full implementation when it can be instantiated, otherwise the basic one.
        ReflectionFactory factoryInstance = null;
        try {
            // The cast can fail, so v1_2 is used only when it is itself a ReflectionFactory.
            factoryInstance = (ReflectionFactory) v1_2.class.newInstance();
        } catch (ClassCastException | IllegalAccessException | InstantiationException unused) {
        }
        // A caught failure leaves the variable null, so a is never null once this block completes.
        if (factoryInstance == null) {
            factoryInstance = new ReflectionFactory();
        }
        a = factoryInstance;
    }

    public static gl.d_2 getOrCreateKotlinClass(Class javaClass) {
        return a.getOrCreateKotlinClass(javaClass);
    }

    /**
     * Passes the reference to the factory's mutableProperty1, which in the base factory returns it
     * unchanged.
     */
    public static gl.l_2 b(r_2 typeReference) {
        return a.mutableProperty1(typeReference);
    }

    public static gl.u_2 c(v_2 mutablePropertyReference1) {
        return a.property1(mutablePropertyReference1);
    }

    /**
     * Same class lookup as getOrCreateKotlinClass(javaClass), wrapped as a type with no type arguments.
     */
    public static gl.y_2 typeOf(Class javaClass) {
        // Both the class lookup and the type wrapping go through the same factory, a.
        return a.typeOf(getOrCreateKotlinClass(javaClass), Collections.emptyList());
    }
}
