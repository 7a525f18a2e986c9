/*
 * Logs "Login attempt " followed by the first element of a Pair response, cast to Int?.
 */
package unnamed

object LoginAttemptLogger : Callback<Any> {
    override fun call(response: Any?) {
        AppLogger.info(
            "CircuitHttpClient",
            TextHelper.newBuilderString("Login attempt ").append((response as Pair<*, *>).first as Int?)
                .toString()
        )
    }
}
