package unnamed

/** The root cause's message without its quotes (see getRootCauseMessageUnquoted). */
val Throwable.rootCauseMessageUnquoted: String
    get() = getRootCauseMessageUnquoted(this)
