/*
 * Stateless NoArgAction whose invoke returns null; callers can share INSTANCE.
 */
package app.ads;

import functions.NoArgAction;

public final class NullResultSupplier implements NoArgAction {
    public static final NullResultSupplier INSTANCE = new NullResultSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
