/*
 * A disposable that reports whether it handles a given throwable.
 */
package unnamed

interface CancellationHandler: Disposable {
    fun handles(cause: Throwable) : Boolean
}
