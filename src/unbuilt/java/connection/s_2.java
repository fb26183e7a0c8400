/*
 * Holds one shared w9.g_2 instance, created when the interface initializes.
 */
package connection;

public interface s_2
{
  public static final w9.g_2 R8 = new w9.g_2();
}
