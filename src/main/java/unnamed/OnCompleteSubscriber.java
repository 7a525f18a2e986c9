/*
 * Subscriber on the delaying source of DelaySubscriptionOnSubscribe. The done flag allows one
 * switch, so the real source is subscribed at most once even if an item and completion both
 * arrive.
 */
package unnamed;

// Waits for the delaying source; on its first signal subscribes the child to the real source.
public class OnCompleteSubscriber extends Subscriber {

    public final DelaySubscriptionOnSubscribe parent;
    public final Subscriber child;
    public final SubscriptionHolder onComplete;

    public boolean done;

    public OnCompleteSubscriber(DelaySubscriptionOnSubscribe delaySubscriptionOnSubscribe, Subscriber subscriber, SubscriptionHolder subscriptionHolder) {
        super();
        this.parent = delaySubscriptionOnSubscribe;
        this.child = subscriber;
        this.onComplete = subscriptionHolder;
    }

    @Override
    public void onCompleted() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.onComplete.set(Unsubscribed.INSTANCE);
        this.parent.source.unsafeSubscribe(this.child);
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            // An error that arrives after the switch or after an earlier error goes to
            // RxJavaPlugins.onError, not to the child.
            RxJavaPlugins.onError(th);
        } else {
            this.done = true;
            this.child.onError(th);
        }
    }

    @Override
    public void onNext(Object obj) {
        // Any item counts as the trigger, so the first item starts the real source.
        onCompleted();
    }
}
