package unnamed

import retrofit2.Response

interface RequestService {
	fun getAppInfo(): mz5<Response<String?>?>

	fun patchUserStatus(userId: String?, status: String?): mz5<Response<String?>?>

	fun getBaseUrl(): mz5<Response<String?>?>

	fun postUserSession(userId: String, userKey: String, password: String): mz5<Response<String?>?>

	/**
	 * Only this call suspends and returns its result directly. The others return it wrapped in
	 * mz5.
	 */
	suspend fun getDeviceSettings(deviceId: String?): Response<String?>

	fun getTpcSettings(deviceId: String?): mz5<Response<String?>?>

	fun sendFcmToken(userId: String?, token: String?): mz5<Response<String?>?>

	fun clearFcmToken(userId: String?): mz5<Response<String?>?>

	fun getUserProperties(userId: String?): mz5<Response<String?>?>

	fun getMessage(aVarchar: String?): mz5<Response<String?>?>

	/**
	 * Takes the full URL and headers from the caller.
	 */
	fun sendHeartbeat(url: String?, headers: Map<String, String>, body: in5): mz5<Response<String?>?>

	fun fetch(value: String?): mz5<Response<String?>?>
}
