/*
 * Unwraps rx Notification objects back into plain signals. Values go downstream as onNext, and
 * error and completion notifications become the matching terminal call. The done flag makes sure
 * the downstream sees at most one terminal event and no values after it.
 */
package unnamed;

import rx.Notification;

public class DematerializeSubscriber extends Subscriber {
    public final Subscriber downstream;
    /**
     * Set by the first terminal signal, whether it arrived directly or inside a notification.
     */
    public boolean done;

    public DematerializeSubscriber(DematerializeOperator operator, Subscriber subscriber, Subscriber subscriber2) {
        super(subscriber, true);
        this.downstream = subscriber2;
    }

    @Override
    public void onCompleted() {
        if (!this.done) {
            this.done = true;
            this.downstream.onCompleted();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (!this.done) {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    @Override
    public void onNext(Object obj) {
        Notification notification = (Notification) obj;
        // Ordinals follow rx Notification.Kind: 0 is OnNext, 1 is OnError and 2 is OnCompleted.
        // Any other kind is reported downstream as an IllegalArgumentException.
        int ordinal = notification.kind.ordinal();
        if (ordinal == 0) {
            if (!this.done) {
                this.downstream.onNext(notification.value);
            }
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unsupported notification type: " + notification);
                if (!this.done) {
                    this.done = true;
                    this.downstream.onError(illegalArgumentException);
                    return;
                }
                return;
            }
            onCompleted();
        } else {
            onError(notification.throwable);
        }
    }
}
