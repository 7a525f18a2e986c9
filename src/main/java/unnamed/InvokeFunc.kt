package unnamed

import rx.functions.Func1

/**
 * Adapts a Kotlin lambda to Func1 by passing the argument and result through unchanged.
 */
class InvokeFunc(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {
    override fun call(p0: Any?): Any? = function(p0)
}
