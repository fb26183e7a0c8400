package connection;

import java.util.List;

/**
 * Base factory. Most methods return their argument unchanged, since it already implements the
 * requested interface.
 */
public class e0_2 {
    public gl.g_2 a(i_2 function) {
        return function;
    }

    public gl.d_2 b(Class javaClass) {
        return new e_2(javaClass);
    }

    public gl.f_2 c(Class javaClass, String name) {
        return new t_2(javaClass, name);
    }

    public gl.j_2 d(p_2 propertyReference0) {
        return propertyReference0;
    }

    public gl.l_2 e(r_2 typeReference) {
        return typeReference;
    }

    public gl.s_2 f(u_2 propertyReference1) {
        return propertyReference1;
    }

    public gl.u_2 g(v_2 mutablePropertyReference1) {
        return mutablePropertyReference1;
    }

    public gl.w_2 h(w_2 mutablePropertyReference2) {
        return mutablePropertyReference2;
    }

    public String i(h_2 functionBase) {
        // Drops the "kotlin.jvm.functions." prefix (21 characters) from the interface name.
        String name = functionBase.getClass().getGenericInterfaces()[0].toString();
        return name.startsWith("kotlin.jvm.functions.") ? name.substring(21) : name;
    }

    public String j(o_2 functionReference) {
        return i(functionReference);
    }

    public gl.y_2 k(gl.d_2 kClass, List list) {
        return new h0_2(kClass, list);
    }
}
