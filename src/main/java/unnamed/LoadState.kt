package unnamed

/**
 * ErrorMessage and FileTooLarge are plain classes, so two instances with the same value are not equal.
 */
sealed class LoadState {
    object ReadError : LoadState()
    object UploadFailed : LoadState()
    object UnexpectedError : LoadState()
    class ErrorMessage(val messageRes: Int) : LoadState()
    class FileTooLarge(val sizeLimit: Long) : LoadState()
}
