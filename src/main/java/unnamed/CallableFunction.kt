package unnamed

import java.util.concurrent.Callable

class CallableFunction(private val function: () -> Unit) : Callable<Unit> {
    override fun call() = function.invoke()
}
