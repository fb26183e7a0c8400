package connection;

/**
 * Function type that also reports how many parameters it takes.
 */
public interface h_2 extends ok.c_2 {
    int getArity();
}
