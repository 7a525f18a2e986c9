/*
 * Wraps a Kotlin lambda as a Callable, and any exception the lambda throws is passed on unchanged.
 */
package unnamed

import java.util.concurrent.Callable

class CallableFunction<R>(private val function: () -> R) : Callable<R> {
    override fun call() = function.invoke()
}
