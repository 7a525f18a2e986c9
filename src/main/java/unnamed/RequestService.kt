package unnamed

import retrofit2.Response
import rx.Observable
import okhttp3.RequestBody

interface RequestService {
	fun login(): Observable<Response<String>>

	fun lookupEmail(email: String, sessionId: String?): Observable<Response<String>>

	fun fetchTeaserSetting(): Observable<Response<String>>

	fun registerCns(cnsDeviceId: String, cnsDeviceIdVoip: String, cnsServerType: String): Observable<Response<String>>

	/**
	 * Only this call suspends and returns its result directly. The others return it wrapped in
	 * an Observable.
	 */
	suspend fun fetchCoroutine(url: String?): Response<String>

	fun getWithRetry(url: String): Observable<Response<String>>

	fun mobileLogin(sessionId: String?, deviceId: String?): Observable<Response<String>>

	fun fetchUserInfo(userId: String): Observable<Response<String>>

	fun fetchConversation(convId: String): Observable<Response<String>>

	fun fetchProviderInfo(provider: String?): Observable<Response<String>>

	/**
	 * Takes the full URL and headers from the caller.
	 */
	fun postUrl(url: String, header: Map<String, String>, data: RequestBody): Observable<Response<String>>

	fun fetchUrl(url: String): Observable<Response<String>>

	/** A DELETE of the full URL (the JS SDK's HTTP requests). */
	fun delete(url: String): Observable<Response<String>>
}
