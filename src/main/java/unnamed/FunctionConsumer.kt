/*
 * Adapts a one-argument function to Consumer by calling it with each value.
 */
package unnamed

class FunctionConsumer(private val action: Function1<Any?, Unit>) : Consumer<Any?> {

    override fun accept(t: Any?) {
        action(t)
    }

}
