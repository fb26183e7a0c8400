/*
 * Extends ok.c_2 with getArity(), which returns an int.
 */
package connection;

public interface FunctionBase extends ok.c_2 {
    int getArity();
}
