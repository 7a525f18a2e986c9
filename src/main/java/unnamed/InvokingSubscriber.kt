/*
 * Adapts a Kotlin function to a Callback by passing each received value to it unchanged.
 */
package unnamed

class InvokingSubscriber(private val function: (Any?) -> Unit) : Callback<Any> {
    override fun call(o: Any) {
        function.invoke(o)
    }
}
