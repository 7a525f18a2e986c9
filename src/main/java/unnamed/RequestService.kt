package unnamed

import rx.Observable
import okhttp3.RequestBody

interface RequestService {
	fun getAppInfo(): Observable<HttpResult<String?>?>

	fun patchUserStatus(userId: String?, status: String?): Observable<HttpResult<String?>?>

	fun getBaseUrl(): Observable<HttpResult<String?>?>

	fun postUserSession(userId: String, userKey: String, password: String): Observable<HttpResult<String?>?>

	/**
	 * Only this call suspends and returns its result directly. The others return it wrapped in
	 * mz5.
	 */
	suspend fun getDeviceSettings(deviceId: String?): HttpResult<String?>

	fun getTpcSettings(deviceId: String?): Observable<HttpResult<String?>?>

	fun sendFcmToken(userId: String?, token: String?): Observable<HttpResult<String?>?>

	fun clearFcmToken(userId: String?): Observable<HttpResult<String?>?>

	fun getUserProperties(userId: String?): Observable<HttpResult<String?>?>

	fun getMessage(aVarchar: String?): Observable<HttpResult<String?>?>

	/**
	 * Takes the full URL and headers from the caller.
	 */
	fun sendHeartbeat(url: String?, headers: Map<String, String>, body: RequestBody): Observable<HttpResult<String?>?>

	fun fetch(value: String?): Observable<HttpResult<String?>?>
}
