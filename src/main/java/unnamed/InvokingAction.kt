package unnamed

/**
 * Passes the parameter to the function unchanged, null included.
 */
class InvokingAction(private val function: ParamFunction<Any?, Any?>) : Callback<Any?> {

    override fun call(param: Any?) {
        function.invoke(param)
    }
}
