package unnamed

/**
 * The innermost cause of the throwable (the throwable itself when it has none).
 */
fun getRootCause(e: Throwable): Throwable {
    var cause = e
    while (cause.cause != null && cause.cause !== cause) {
        cause = cause.cause!!
    }
    return cause
}

/**
 * The message of the innermost cause, or that cause's class name when it has no message.
 */
fun getRootCauseMessage(e: Throwable?): String {
    if (e == null) return ""
    val root = getRootCause(e)
    return root.message ?: root.javaClass.name
}

/**
 * The root cause's message without the double quotes that messages from the JS SDK carry.
 */
fun getRootCauseMessageUnquoted(e: Throwable?): String = getRootCauseMessage(e).replace("\"", "")

@JvmName("rootCauseMessageOf")
fun Throwable.getRootCauseMessage(): String = getRootCauseMessage(this)

@JvmName("rootCauseMessageUnquotedOf")
fun Throwable.getRootCauseMessageUnquoted(): String = getRootCauseMessageUnquoted(this)

val Throwable.rootCauseMessage: String
    @JvmName("rootCauseMessageProperty") get() = getRootCauseMessage(this)
