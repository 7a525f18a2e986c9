/*
 * On subscribe, adds a CallSubscription over the call to the subscriber, then enqueues the call
 * with the subscriber wrapped as its handler.
 */
package unnamed

import rx.Single
import rx.SingleSubscriber

class ReceiverSubscribe<T>(private val source: ResultCall<Any?>) : Single.OnSubscribe<T> {

    override fun call(subscriber: SingleSubscriber<in T>) {
        val wrapper = CallSubscription(source)
        subscriber.add(wrapper)
        source.enqueue(JsCallHandlerAdapter(subscriber as SingleSubscriber<Any?>))
    }
}
