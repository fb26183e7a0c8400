/*
 * Declares one intercept call that maps an x_2 chain to a k0_2 value.
 */
package connection;

public interface Interceptor
{
  public abstract k0_2 intercept(x_2 chain);
}
