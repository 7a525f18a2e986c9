package unnamed

internal object NullStringJoiner : JsInvoker {
    override fun invoke(vararg args: String): String {
        ConversationUtils.throwJsError(*args)
        // Reached only if throwJsError returns, so invoke never returns normally.
        throw NullPointerException()
    }

    override fun invokeWithSetup(vararg args: String): String? {
        return null
    }
}
