/*
 * Subscription callback that keeps a source Completable and a set of lifecycle actions. On each
 * subscription it subscribes the source with a CompletableDoOnLifecycleSubscriber, passing this
 * instance, and with it these actions, together with the downstream observer.
 */
package unnamed;

public class CompletableDoOnEach implements Completable.OnSubscribe {
    public final Action0 onComplete;
    public final Action0 onTerminate;
    public final Action1 onSubscribe;
    public final Action0 onAfterTerminate;
    public final Action1 onError;
    public final Action0 onDispose;
    public final Completable completable;

    public CompletableDoOnEach(Completable source, Action0 onComplete, Action0 onTerminate, Action1 onError, Action1 onSubscribe, Action0 onAfterTerminate, Action0 onDispose){
        this.completable = source;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onError = onError;
        this.onSubscribe = onSubscribe;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    public void call(CallCompletion observer) {
        completable.subscribeActual(new CompletableDoOnLifecycleSubscriber(this, observer));
    }
}
