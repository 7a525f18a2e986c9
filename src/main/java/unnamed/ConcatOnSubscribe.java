/*
 * Subscribes the child to first. If first completes without emitting, the child is switched over
 * to second. Once first has emitted, its completion completes the child. call makes a
 * ProducerArbiter the child's producer, so requests carry across the switch, and each delivered
 * item is reported to the arbiter with produced(1). The Action serial holds the current inner
 * subscriber and is added to the child's subscriptions.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatOnSubscribe<T> implements Observable.OnSubscribe {

    public final Observable<? extends T> first;
    public final Observable<? extends T> second;

    public ConcatOnSubscribe(Observable<? extends T> first, Observable<? extends T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super T> t = (Subscriber<? super T>) o;
        Action serial = new Action();
        ProducerArbiter arbiter = new ProducerArbiter();
        // The subscriber is placed in serial before the subscribe, so unsubscribing the child
        // reaches it from the start.
        ConcatSubscriber<T> csub = new ConcatSubscriber<T>(t, serial, arbiter, second);
        serial.set(csub);
        t.subscriptions.add(serial);
        t.setProducer(arbiter);
        csub.drain(first);
    }

    public static final class ConcatSubscriber<T> extends Subscriber<T> {
        public final Subscriber<? super T> child;
        public final Action serial;
        public final ProducerArbiter arbiter;
        public final Observable<? extends T> second;
        
        public final AtomicInteger wip;
        
        /**
         * Stays true until first emits, and decides whether completion moves on to second.
         */
        public boolean onFirst = true;

        public ConcatSubscriber(
                Subscriber<? super T> child, Action serial, 
                ProducerArbiter arbiter, Observable<? extends T> second) {
            this.child = child;
            this.serial = serial;
            this.arbiter = arbiter;
            this.second = second;
            this.wip = new AtomicInteger();
        }
        @Override
        public void setProducer(Producer producer) {
            arbiter.setProducer(producer);
        }
        @Override
        public void onNext(T t) {
            onFirst = false;
            child.onNext(t);
            arbiter.produced(1);
        }
        @Override
        public void onError(Throwable e) {
            child.onError(e);
        }
        
        @Override
        public void onCompleted() {
            if (onFirst) {
                if (!child.subscriptions.unsubscribed) {
                    // Clears the flag so that drain will subscribe second. drain is skipped if the
                    // child has already unsubscribed.
                    subscribedToSecond = false;
                    drain(null);
                }
            } else {
                child.onCompleted();
            }
        }
        
        public volatile boolean subscribedToSecond;
        
        /**
         * The wip counter makes re-entrant calls run inside the loop that is already going. Trace:
         * drain(first) raises wip from 0 to 1 and subscribes first. If first completes
         * synchronously, drain(null) raises wip to 2 and returns. The outer loop then subscribes
         * second and lowers wip to 1. It runs once more, finds subscribedToSecond true, and lowers
         * wip to 0 to exit.
         */
        public void drain(Observable<? extends T> firstOnce) {
            if (wip.getAndIncrement() == 0) {
                Observable<? extends T> next = firstOnce;
                for (;;) {
                    if (child.subscriptions.unsubscribed) {
                        return;
                    }
                    if (!subscribedToSecond) {
                        if (next != null) {
                            subscribedToSecond = true;
                            next.unsafeSubscribe(this);
                            // Clears next so that a later pass of the loop subscribes second
                            // instead of first.
                            next = null;
                        } else {
                            ForwardingSubscriber<T> fs = new ForwardingSubscriber<T>(child, arbiter);
                            // Puts the forwarding subscriber in serial in place of this one before
                            // second is subscribed.
                            serial.set(fs);
                            
                            subscribedToSecond = true;
                            
                            second.unsafeSubscribe(fs);
                        }
                        
                    }
                    if (wip.decrementAndGet() == 0) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Passes second's signals straight to the child and keeps the shared arbiter's produced count
     * in step.
     */
    public static final class ForwardingSubscriber<T> extends Subscriber<T> {
        public final Subscriber<? super T> child;
        public final ProducerArbiter arbiter;

        public ForwardingSubscriber(Subscriber<? super T> child, ProducerArbiter arbiter) {
            this.child = child;
            this.arbiter = arbiter;
        }

        @Override
        public void setProducer(Producer producer) {
            arbiter.setProducer(producer);
        }

        @Override
        public void onNext(T t) {
            child.onNext(t);
            arbiter.produced(1);
        }

        @Override
        public void onError(Throwable e) {
            child.onError(e);
        }

        @Override
        public void onCompleted() {
            child.onCompleted();
        }
    }
}
