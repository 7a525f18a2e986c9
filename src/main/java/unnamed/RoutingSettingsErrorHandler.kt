/*
 * Logs each value it receives as an error after casting it to Throwable. LOG_ERROR is a shared
 * instance.
 */
package unnamed

class RoutingSettingsErrorHandler<T> : Callback<T>
{
	override fun call(t: T)
	{
		AppLogger.errorWithThrowable(TAG, t as Throwable)
	}
	
	companion object
	{
		private const val TAG = "RoutingSettingsPresenter"
		val LOG_ERROR: RoutingSettingsErrorHandler<Any?> = RoutingSettingsErrorHandler<Any?>()
	}
}
