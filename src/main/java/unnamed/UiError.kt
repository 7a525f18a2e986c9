package unnamed

/** A failed result: the error that ended the request. */
class UiError(val throwable: Throwable) : UiResult()
