/*
 * Lets a ParamFunction be used where RxJava expects a Func1, forwarding each call unchanged.
 */
package unnamed

import rx.functions.Func1

class ParamFunctionFunc1Adapter(private val function: ParamFunction<Any?, Any?>) : Func1<Any?, Any?> {
    override fun call(t: Any?): Any? {
        return function.invoke(t)
    }
}
