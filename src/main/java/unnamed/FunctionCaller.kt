/*
 * Adapts a ParamFunction to MapFunction by passing each value through unchanged.
 */
package unnamed

class FunctionCaller(private val function: ParamFunction<Any?, Any?>) : MapFunction<Any?, Any?> {
    override fun call(value: Any?): Any? {
        return function.invoke(value)
    }
}
