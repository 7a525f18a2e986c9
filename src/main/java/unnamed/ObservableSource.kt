/*
 * Subscribes the child to the source through an intermediate subscriber that skips null items and
 * passes the source's producer through to the child.
 */
package unnamed

import rx.Observable
import unnamed.Producer
import rx.Subscriber
import rx.plugins.RxJavaHooks

class ObservableSource<T>(private val source: Observable<out T>) : Observable.OnSubscribe<T>
{
    override fun call(child: Subscriber<in T>) {
        // bind the outer observer to the outer subscription so outer.unsubscribe can reach it
        val sourceSubscriber = SourceSubscriber<T>(child)
        child.add(sourceSubscriber)
        source.unsafeSubscribe(sourceSubscriber)
    }

    /**
     * Relays the source's signals to the child and hands the producer on, so the child's requests
     * reach the source.
     */
    private class SourceSubscriber<T>(private val actual: Subscriber<in T>) : Subscriber<T>()
    {
        private var completed = false

        init {
            // Starts with no demand, so nothing is requested before the child's producer is in
            // place.
            request(0)
        }

        override fun setProducer(p: Producer) {
            super.setProducer(p)
            actual.setProducer(p)
        }

        override fun onCompleted() {
            if (completed) {
                return
            }
            actual.onCompleted()
        }

        override fun onError(e: Throwable) {
            // After one error has been delivered, any later error goes to RxJavaHooks.onError
            // instead of the child.
            if (completed) {
                RxJavaHooks.onError(e)
                return
            }
            completed = true
            actual.onError(e)
        }

        /**
         * A null item is not delivered, and one more is requested in its place so the child's
         * demand is still met.
         */
        override fun onNext(t: T) {
            if (t != null) {
                actual.onNext(t)
            } else {
                request(1)
            }
        }
    }
}
