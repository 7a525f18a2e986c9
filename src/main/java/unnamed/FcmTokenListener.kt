package unnamed

import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Task as Request3
import com.google.firebase.iid.InstanceIdResult as FcmTokenResponse

/**
 * Saves the retrieved FCM token to preferences and passes it to the callback.
 */
class FcmTokenListener(private val store: PreferenceHolder, private val callback: ParamFunction<String, Unit>) : TaskCompleteListener<FcmTokenResponse>
{
	override fun onComplete(it: Request3<FcmTokenResponse?>)
	{
		if (it.isSuccessful && !it.isCanceled)
		{
			val result = it.result
			// A successful result without a token is stored and passed on as the same value a
			// failure passes.
			val regToken = result?.token ?: ""
			// Both preference keys always receive the same token.
			store.preferences.putString("fcm_cns_device_id_key", regToken)
			store.preferences.putString("fcm_cns_device_id_voip_key", regToken)
			callback.invoke(regToken)
		}
		else
		{
			AppLogger.warning(
			TAG, "Failed to retrieve token: ${it.getException()?.message}")
			// A failure leaves the stored preferences unchanged.
			callback.invoke("")
		}
	}
	companion object
	{
		private const val TAG = "FirebaseCnsDeviceIdStore"
	}
}
