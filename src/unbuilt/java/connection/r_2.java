/*
 * Holds one shared w9.c_2 instance, created when the interface initializes.
 */
package connection;

public interface r_2
{
  public static final w9.c_2 Q8 = new w9.c_2();
}
