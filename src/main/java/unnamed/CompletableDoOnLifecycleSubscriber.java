/*
 * Wraps a downstream completion callback and runs the lifecycle hooks around each signal. The
 * onSubscribe hook runs before the subscription is passed on, onComplete or onError plus
 * onTerminate run before the terminal signal, onAfterTerminate runs after it, and onDispose runs
 * when downstream unsubscribes. Hook failures after downstream has terminated go to
 * RxPlugins.onError, since a second terminal signal may not be sent.
 */
package unnamed;

import java.util.Arrays;

import rx.Subscription;
import rx.exceptions.CompositeException;

public class CompletableDoOnLifecycleSubscriber implements CallCompletion {

    public final CallCompletion downstream;
    public final CompletableDoOnEach lifecycle;

    public CompletableDoOnLifecycleSubscriber(CompletableDoOnEach doLifecycle, CallCompletion callCompletion) {
        this.downstream = callCompletion;
        this.lifecycle = doLifecycle;
    }

    @Override
    public void onCompleted() {
        // If onComplete or onTerminate throws, downstream gets onError instead, and onAfterTerminate is skipped.
        try {
            lifecycle.onComplete.call();
            lifecycle.onTerminate.call();
        } catch (Throwable ex) {
            downstream.onError(ex);
            return;
        }

        downstream.onCompleted();

        try {
            lifecycle.onAfterTerminate.call();
        } catch (Throwable ex) {
            RxPlugins.onError(ex);
        }

    }

    @Override
    public void onError(Throwable e) {
        try {
            // If the onError hook throws, onTerminate is skipped; either failure is merged with
            // the original error into one CompositeException, original first.
            lifecycle.onError.call(e);
            lifecycle.onTerminate.call();
        } catch (Throwable ex) {
            e = new CompositeException(Arrays.asList(e, ex));
        }

        downstream.onError(e);

        try {
            lifecycle.onAfterTerminate.call();
        } catch (Throwable ex) {
            RxPlugins.onError(ex);
        }
    }

    @Override
    public void onSubscribe(final Subscription s) {
        try {
            lifecycle.onSubscribe.call(s);
        } catch (Throwable ex) {
            // Upstream is cancelled and downstream still receives a subscription, already
            // unsubscribed, before onError, so the subscribe-then-terminate order holds.
            s.unsubscribe();
            downstream.onSubscribe(EmptySubscription.UNSUBSCRIBED);
            downstream.onError(ex);
            return;
        }

        downstream.onSubscribe(new ActionSubscription(new Action0() {
            @Override
            public void call() {
                try {
                    // The dispose hook runs first; its failure is reported without stopping the
                    // upstream unsubscribe.
                    lifecycle.onDispose.call();
                } catch (Throwable ex) {
                    RxPlugins.onError(ex);
                }
                s.unsubscribe();
            }
        }));
    }

}
