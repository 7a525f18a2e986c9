/*
 * Rx action that casts each value to a no-argument function and invokes it, dropping the result.
 */
package unnamed

import rx.functions.Action1

class CallbackInvoker<T> : Action1<Any?> {

    override fun call(resultSupplier: Any?) {
        @Suppress("UNCHECKED_CAST")
        (resultSupplier as () -> Any?).invoke()
    }

    companion object {
        @JvmField
        val INSTANCE = CallbackInvoker<Any?>()
    }
}
