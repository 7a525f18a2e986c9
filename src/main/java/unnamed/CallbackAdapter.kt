/*
 * Passes each value received as a ValueListener to action and discards the result.
 */
package unnamed

class CallbackAdapter(private val action: ParamFunction<Any?, Any?>) : ValueListener {
    override fun onValue(obj: Any?) {
        action.invoke(obj)
    }
}
