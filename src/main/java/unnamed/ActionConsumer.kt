/*
 * Adapts a Kotlin function to an RxJava Action1, discarding whatever it returns.
 */
package unnamed

import rx.functions.Action1

class ActionConsumer (
        private val action: (Any?) -> Any?) : Action1<Any?> {
    override fun call(o: Any?) {
        action(o)
    }
}
