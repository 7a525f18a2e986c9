package unnamed

/**
 * The innermost cause of this error: the error a wrapping exception was thrown for.
 */
fun Throwable.unwrapCause(): Throwable {
    var cause: Throwable = this
    while (cause.cause != null && cause.cause !== cause) {
        cause = cause.cause!!
    }
    return cause
}

/**
 * The string resource named by a server error code such as "res_GuestAccessDenied"; 0 when the
 * app has none.
 */
fun AppResources.findErrorTextResId(errorCode: String): Int = getIdentifier(errorCode)
