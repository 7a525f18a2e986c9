/*
 * Subscribes a bridge subscriber to the upstream of a RedoOnSubscribe, forwarding values to the
 * downstream subscriber while turning completion or error into notifications. It does nothing when
 * subscriber.b.d is true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import rx.Notification;

public class SubscribeAction implements Action0 {
	public final RedoOnSubscribe source;
	public final Subscriber subscriber;
	public final NotificationSubject notifications;
	public final ProducerArbiter producer;
	public final AtomicLong requested;
	public final Action subscription;

	public SubscribeAction(RedoOnSubscribe source, Subscriber subscriber, NotificationSubject notifications, ProducerArbiter producer, AtomicLong requested, Action subscription) {
		this.source = source;
		this.subscriber = subscriber;
		this.notifications = notifications;
		this.producer = producer;
		this.requested = requested;
		this.subscription = subscription;
	}

	@Override
	public void call() {
		if (subscriber.b.d) {
			return;
		}
		Subscriber bridgeSubscriber = new Subscriber() {
			public boolean done;
			@Override
			public void c(Producer producer) {
				SubscribeAction.this.producer.c(producer);
			}

			@Override
			public void onCompleted() {
				// done lets only the first terminal event through; after the bridge unsubscribes,
				// that event goes to notifications, not to the downstream subscriber.
				if (!done) {
					done = true;
					b.unsubscribe();
					notifications.onNext(Notification.a);
				}
			}

			@Override
			public void onError(Throwable e) {
				if (!done) {
					done = true;
					b.unsubscribe();
					notifications.onNext(new Notification<>(Notification.Kind.OnError, null, e));
				}
			}

			@Override
			public void onNext(Object o) {
				if (!done) {
					subscriber.onNext(o);
					//decrementing number of requested elements by 1
					while (true) {
						// The compare-and-set loop retries if another thread changed requested
						// between the read and the write. Long.MAX_VALUE means unbounded and is
						// never decremented. Example: 5 becomes 4.
						long r = requested.get();
						if (r == Long.MAX_VALUE || requested.compareAndSet(r, r - 1)) {
							// one element has been produced
							producer.b(1L);
							break;
						}
					}
				}
			}
		};

		subscription.a(bridgeSubscriber);

		source.upstream.M(bridgeSubscriber);
	}

}
