/*
 * On subscription, wraps the incoming subscriber in a ProducerSubscriber, adds a fresh
 * SwappableSubscription to that subscriber's subscriptions, and subscribes a CompletionSubscriber
 * to target; source is only handed on through this instance.
 */
package unnamed;

public final class ProducerOnSubscribe<T> implements EventStream.SubscribeHandler {
    public final EventStream<? extends T> source;
    public final TriggerStream<?> target;

    public ProducerOnSubscribe(EventStream<? extends T> source, TriggerStream<?> target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void call(Object child) {
        final SubscriberBase subscriber = (SubscriberBase) child;
        final ProducerSubscriber producer = new ProducerSubscriber(this, subscriber);

        SwappableSubscription worker = new SwappableSubscription();
        subscriber.subscriptions.add(worker);

        CompletionSubscriber completion = new CompletionSubscriber(this, producer, worker);
        // The callback is attached before target.subscribe, so it is in place for anything target
        // emits during subscription.
        worker.setCallback(completion);

        target.subscribe(completion);
    }
}
