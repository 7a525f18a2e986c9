package unnamed

import rx.functions.Func1

/**
 * Adapts a Kotlin function to [Func1].
 */
class UntypedFunctionAdapter constructor(private val function: (Any?) -> Any?) :
    Func1<Any?, Any?> {

    /**
     * Forwards the argument unchanged and returns the function's result.
     */
    override fun call(t: Any?): Any? {
        return function(t)
    }
}
