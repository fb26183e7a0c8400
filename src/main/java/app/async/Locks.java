/*
 * Exposes one static object that is created once and can serve as a shared monitor for
 * synchronized blocks.
 */
package app.async;

public abstract class Locks {
    public static final Object LOCK = new Object();
}
