/*
 * Runnable that invokes the wrapped supplier and discards its Boolean result.
 */
package unnamed

internal class FunctionRunnable2(private val function: ResultSupplier<Boolean>) : Runnable {
    override fun run() {
        function.invoke()
    }
}
