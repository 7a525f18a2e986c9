/*
 * Waits for the first item, completion or error from a preceding source, then subscribes child to
 * upstream.source. An error before that is passed to child instead. The done flag ensures only the
 * first signal acts. An error that arrives after done goes to RxPlugins.reportError.
 */
package unnamed;

public class CompletionSubscriber extends Subscriber<Object> {

        public final ProducerOnSubscribe upstream;
        public final SubscriberBase child;
        public final Action parent;

        public boolean done;

        public CompletionSubscriber(ProducerOnSubscribe upstream,
                                    SubscriberBase child, Action parent) {
            this.upstream = upstream;
            this.child = child;
            this.parent = parent;
        }

        @Override
        public void onCompleted() {
            if (done) {
                return;
            }
            done = true;
            // Registers child with parent before the subscribe, so the handoff is recorded before
            // any item can arrive.
            parent.set(child);
            upstream.source.subscribe(child);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxPlugins.reportError(e);
                return;
            }
            done = true;
            child.signalError(e);
        }

        @Override
        public void onNext(Object t) {
            // Any item counts as the trigger, so the item itself is dropped.
            onCompleted();
        }
    }
