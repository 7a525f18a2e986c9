/*
 * Handles completion of a Firebase instance-ID task. On success it stores the token under two
 * preference keys, then passes it to the callback. On failure or cancellation it logs a warning
 * and passes an empty token.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

/**
 * Saves the retrieved FCM token to preferences and passes it to the callback.
 */
class FcmTokenListener(private val store: PreferenceHolder, private val callback: ParamFunction<String, Unit>) : OnCompleteListener<InstanceIdResult>
{
	override fun onComplete(it: Task<InstanceIdResult?>)
	{
		if (it.isSuccessful && !it.isCanceled)
		{
			val result = it.result
			// A successful task with a null result still stores and passes an empty token.
			val regToken = result?.token ?: ""
			store.preferences.putString("fcm_cns_device_id_key", regToken)
			store.preferences.putString("fcm_cns_device_id_voip_key", regToken)
			callback.invoke(regToken)
		}
		else
		{
			AppLogger.warning(
			TAG, "Failed to retrieve token: ${it.getException()?.message}")
			callback.invoke("")
		}
	}
	companion object
	{
		private const val TAG = "FirebaseCnsDeviceIdStore"
	}
}
