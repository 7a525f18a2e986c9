/*
 * Provider whose get() always returns the yr1 it was constructed with.
 */
package unnamed;

public final class ProviderWrapper implements o02 {
    public final yr1 delegate;

    public ProviderWrapper(yr1 delegate) {
        this.delegate = delegate;
    }

    public Object get() {
        return this.delegate;
    }
}
