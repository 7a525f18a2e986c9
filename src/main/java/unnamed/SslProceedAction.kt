package unnamed

/**
 * An action that a dialog button or a prompt runs when the user goes on (proceeding past a
 * certificate warning, confirming, cancelling a running task).
 */
fun interface SslProceedAction {
    fun invoke()
}
