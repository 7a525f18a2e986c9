/*
 * Adapts a Kotlin lambda to Runnable; the lambda's return value is discarded.
 */
package unnamed

private class RunnableAdapter(private val function: () -> Any) : Runnable {
    override fun run() {
        function.invoke()
    }
}
