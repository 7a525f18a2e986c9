/*
 * invoke always raises through throwJsError; invokeWithSetup returns null for an empty array and
 * raises for any other array.
 */
package unnamed

object NullIfEmptyJoiner : JsInvoker {

    override fun invoke(arr: Array<String>): String {
        ConversationUtils.throwJsError(arr)
    }

    override fun invokeWithSetup(arr: Array<String>): String? {
        if (arr.isNotEmpty()) {
            ConversationUtils.throwJsError(arr)
        }

        return null
    }
}
