/*
 * Adapts a ParamFunction to Callback, forwarding each argument to invoke and dropping the result.
 */
package unnamed

internal class ParamFunctionCallbackAdapter(private val function: ParamFunction<Any?, Any?>) : Callback<Any?>{
    public override fun call(o: Any?) {
        function.invoke(o)
    }

}
