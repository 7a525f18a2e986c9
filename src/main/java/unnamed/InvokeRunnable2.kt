/*
 * Adapts a result supplier to Runnable, invoking it and dropping its result.
 */
package unnamed

class InvokeRunnable(private val action: ResultSupplier<Any?>) : Runnable {
    override fun run() {
        action.invoke()
    }
}
