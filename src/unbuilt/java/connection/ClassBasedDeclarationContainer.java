/*
 * Extends gl.f_2 with a(), which returns a Java Class object.
 */
package connection;

public interface ClassBasedDeclarationContainer extends gl.f_2 {
    Class a();
}
