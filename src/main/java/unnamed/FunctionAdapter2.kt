package unnamed

/**
 * Adapts a Kotlin function to [h06].
 */
class FunctionAdapter2internal constructor(private val function: (Any?) -> Any?) :
    h06<Any?, Any?> {

    /**
     * Forwards the argument unchanged and returns the function's result.
     */
    override fun call(t: Any?): Any? {
        return function(t)
    }
}
