/*
 * Adapts a ParamFunction to MapFunction, passing each value straight through.
 */
package unnamed

class FunctionAdapter3(private val function: ParamFunction<Any?, Any?>) : MapFunction<Any?, Any?> {
    override fun call(t: Any?): Any? {
        return function.invoke(t)
    }
}
