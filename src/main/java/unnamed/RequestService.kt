package unnamed

import retrofit2.Response
import rx.Observable
import okhttp3.RequestBody

interface RequestService {
	fun getAppInfo(): Observable<Response<String?>?>

	fun patchUserStatus(userId: String?, status: String?): Observable<Response<String?>?>

	fun getBaseUrl(): Observable<Response<String?>?>

	fun postUserSession(userId: String, userKey: String, password: String): Observable<Response<String?>?>

	/**
	 * Only this call suspends and returns its result directly. The others return it wrapped in
	 * mz5.
	 */
	suspend fun getDeviceSettings(deviceId: String?): Response<String?>

	fun getTpcSettings(deviceId: String?): Observable<Response<String?>?>

	fun sendFcmToken(userId: String?, token: String?): Observable<Response<String?>?>

	fun clearFcmToken(userId: String?): Observable<Response<String?>?>

	fun getUserProperties(userId: String?): Observable<Response<String?>?>

	fun getMessage(aVarchar: String?): Observable<Response<String?>?>

	/**
	 * Takes the full URL and headers from the caller.
	 */
	fun sendHeartbeat(url: String?, headers: Map<String, String>, body: RequestBody): Observable<Response<String?>?>

	fun fetch(value: String?): Observable<Response<String?>?>
}
