/*
 * Receives the terminal event of a Completable and forwards it to the caller's onComplete or
 * onError action, then unsubscribes the subscription kept in the shared SubscriptionHolder. The
 * done flag lets only the first terminal event reach the actions.
 */
package unnamed;

import java.util.Arrays;

import rx.Subscription;
import rx.exceptions.CompositeException;

public class CallbackCompletableObserver implements CallCompletion {

    public final Action0 onComplete;
    public final SubscriptionHolder holder;
    public final Action1 onError;
    public boolean done;

    public CallbackCompletableObserver(Completable completable, Action0 onComplete, SubscriptionHolder h, Action1 onError){
        this.onComplete = onComplete;
        this.holder = h;
        this.onError = onError;
    }

    @Override
    public void onError(Throwable e) {
        // A second terminal signal is not delivered to the actions; the error goes to the plugin
        // hook and the current thread's uncaught-exception handler instead.
        if (done) {
            RxPlugins.onError(e);
            Thread currentThread = Thread.currentThread();
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
            return;
        }
        done = true;

        handleError(e);

    }

    public void handleError(Throwable e) {
        try {
            onError.call(e);
        } catch (Throwable ex) {
            // When the error action itself throws, the original and the new throwable are reported
            // together as one CompositeException, and the finally block still unsubscribes.
            try {
                CompositeException error = new CompositeException(Arrays.asList(e, ex));
                RxPlugins.onError(error);
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
            } finally {
                holder.subscription.unsubscribe();
            }
            return;
        }
        holder.subscription.unsubscribe();
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        done = true;

        try {
            onComplete.call();
        } catch (Throwable e) {
            // done is already true here, so a failure thrown by onComplete reaches the onError
            // action rather than the already-terminated branch.
            handleError(e);
            return;
        }

        holder.subscription.unsubscribe();
    }

    @Override
    public void onSubscribe(Subscription d) {
        SubscriptionHolder holder = this.holder;
        if (d == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // Stores the upstream subscription in the holder, whose subscription the terminal methods
        // later unsubscribe.
        holder.subscription.replace(d);
    }
}
