package connection;

/**
 * Adds access to the Java Class behind this gl.f_2.
 */
public interface d_2 extends gl.f_2 {
    Class a();
}
