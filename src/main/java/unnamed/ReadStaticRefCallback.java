/*
 * Stateless Action0 shared through INSTANCE. Reading the static field in call makes sure
 * ConversationCallFragment's class is initialized; the value read is not used.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import rx.functions.Action0;

public final class ReadStaticRefCallback implements Action0 {
    public static final ReadStaticRefCallback INSTANCE = new ReadStaticRefCallback();

    @Override
    public final void call() {
        AtomicReference curtainStateHolder = ConversationCallFragment.curtainStateHolder;
    }
}
