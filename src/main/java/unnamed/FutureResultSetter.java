/*
 * Fetches a value from the owner's store, using the current settings and ConfigFlags.KEY. It puts
 * the value in the shared reference and wakes a thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FutureResultSetter implements Runnable {
    public final ResultSource owner;
    public final AtomicReference resultRef;

    public FutureResultSetter(ResultSource owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is required to call notify, and it makes the new value
        // visible to a waiter that locks the same object.
        synchronized (this.resultRef) {
            // If fetch throws, the reference keeps its old value, but the waiter is still woken
            // before the exception propagates.
            try {
                this.resultRef.set(this.owner.environment.store.fetch(
                        this.owner.environment.getSettings()
                                .getValue(), ConfigFlags.KEY));
            } finally {
                // Wake up the thread waiting for the result
                this.resultRef.notify();
            }
        }

    }
}
