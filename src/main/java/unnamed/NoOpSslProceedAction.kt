package unnamed

/**
 * No op action to be executed.
 */
object NoOpSslProceedAction : SslProceedAction {
    /**
     * Does nothing, so calling it any number of times has no effect.
     */
    override fun invoke() {
    }
}
