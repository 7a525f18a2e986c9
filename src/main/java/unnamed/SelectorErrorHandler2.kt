/*
 * Logs any throwable as an error under the SelectorManager tag.
 */
package unnamed

import rx.functions.Action1

val SelectorErrorHandler2 = Action1<Throwable> { throwable ->
    AppLogger.errorWithThrowable("SelectorManager", throwable)
}
