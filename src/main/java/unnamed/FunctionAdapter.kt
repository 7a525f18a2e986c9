/*
 * Wraps a Kotlin function as an RxJava Func1 and forwards each call unchanged.
 */
package unnamed

import rx.functions.Func1

class FunctionAdapter<T, R>(val function: Function1<T, R>) : Func1<T, R> {
    override fun call(args: T): R = function(args)
}
