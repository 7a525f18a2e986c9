/*
 * Adapts a function to Callback, calling it and discarding its result.
 */
package unnamed

class InvokingAction<P>(private val function: (P) -> Any?) : Callback<P> {

    override fun call(param: P) {
        function.invoke(param)
    }
}
