package unnamed

/**
 * What a confirmation dialog does when one of its buttons is pressed (CallbackOnClickListener runs
 * it after closing the dialog): proceed past an untrusted certificate, delete a recording, hide a
 * dialog for good ...
 */
fun interface SslProceedAction {
    fun invoke()
}
