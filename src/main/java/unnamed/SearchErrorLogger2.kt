/*
 * Logs every error it receives, under the SearchPresenter tag.
 */
package unnamed

object SearchErrorLogger2 : Callback<Throwable> {
	override fun call(e: Throwable?) = AppLogger.errorWithThrowable("SearchPresenter", e)
}
