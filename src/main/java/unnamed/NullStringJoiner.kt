/*
 * invoke passes args to throwJsError and throws NullPointerException if that call returns;
 * invokeWithSetup returns null.
 */
package unnamed

internal object NullStringJoiner : JsInvoker {
    override fun invoke(args: Array<String>): String {
        ConversationUtils.throwJsError(args)
        throw NullPointerException()
    }

    override fun invokeWithSetup(args: Array<String>): String? {
        return null
    }
}
