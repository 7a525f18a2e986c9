/*
 * Resolves a config string for the current settings token and stores it in a shared
 * AtomicReference, using that reference as the monitor another thread can wait on.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigStringFetcher implements Runnable {
    public final AtomicReference result;
    public final AppFetcher fetcher;

    public ConfigStringFetcher(AppFetcher fetcher, AtomicReference result) {
        this.fetcher = fetcher;
        this.result = result;
    }

    @Override
    public final void run() {
        // The reference's monitor must be held for the notify below, which would otherwise throw
        // IllegalMonitorStateException.
        synchronized(this.result) {
            try {
                AtomicReference result = this.result;
                AppContext context = fetcher.context;
                ConfigRepository repo = context.repo;
                String token = context.getSettings().getToken();
                ConfigKey key = ConfigKeys.CONFIG_VALUE;
                Objects.requireNonNull(repo);
                String value;
                if (token == null) {
                    value = (String) key.resolve(null);
                } else {
                    value = (String) key.resolve(repo.store.get(token, key.defaultValue));
                }

                result.set(value);
            } finally {
                // Notifying in finally wakes a waiting thread even when resolving throws; the
                // reference then keeps its earlier value.
                this.result.notify();
            }

        }
    }
}
