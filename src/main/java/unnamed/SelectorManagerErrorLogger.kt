/*
 * Callback that passes each error to AppLogger under the label SelectorManager.
 */
package unnamed

internal object SelectorManagerErrorLogger : Callback<Throwable?> {
    override fun call(error: Throwable?) {
        AppLogger.errorWithMessage("SelectorManager", error)
    }
}
