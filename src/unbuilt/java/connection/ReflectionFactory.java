/*
 * Factory whose typed methods pass the given reference object straight back as the matching gl
 * interface, while the class, package and type methods allocate a new e_2, t_2 or h0_2 on every
 * call, so nothing is cached or shared between calls. renderLambdaToString names a function object
 * from the first generic interface its class implements.
 */
package connection;

import java.util.List;

public class ReflectionFactory {
    public gl.g_2 function(i_2 function) {
        return function;
    }

    public gl.d_2 getOrCreateKotlinClass(Class javaClass) {
        return new e_2(javaClass);
    }

    public gl.f_2 getOrCreateKotlinPackage(Class javaClass, String name) {
        return new t_2(javaClass, name);
    }

    public gl.j_2 mutableProperty0(p_2 propertyReference0) {
        return propertyReference0;
    }

    public gl.l_2 mutableProperty1(r_2 typeReference) {
        return typeReference;
    }

    public gl.s_2 property0(u_2 propertyReference1) {
        return propertyReference1;
    }

    public gl.u_2 property1(v_2 mutablePropertyReference1) {
        return mutablePropertyReference1;
    }

    public gl.w_2 property2(w_2 mutablePropertyReference2) {
        return mutablePropertyReference2;
    }

    public String renderLambdaToString(FunctionBase functionBase) {
        // Drops the "kotlin.jvm.functions." prefix (21 characters) from the interface name.
        String name = functionBase.getClass().getGenericInterfaces()[0].toString();
        return name.startsWith("kotlin.jvm.functions.") ? name.substring(21) : name;
    }

    public String renderLambdaToString(o_2 lambda) {
        // The cast throws ClassCastException when lambda does not also implement FunctionBase.
        return renderLambdaToString((FunctionBase) lambda);
    }

    public gl.y_2 typeOf(gl.d_2 kClass, List list) {
        return new h0_2(kClass, list);
    }
}
