/*
 * Performs the app's HTTP calls through a Retrofit service and reports their outcomes on the event
 * bus. getWithRetry runs a request through status checking in handleRawGetResponse, a re-login
 * retry loop and error normalizing in preProcessThrowable. It then posts either a success event
 * or, through processError, an event that classifies the failure. login clears the stored session
 * and signs in either by SSO (provider request, SAMLResponse extraction, callback) or with stored
 * credentials; on HTTP 200 it saves the session cookie for baseUrl. Most other methods forward to
 * the service and move the work to the io scheduler, and the login requests add CNS device ids
 * when both are stored.
 */
package unnamed

import retrofit2.Response
import com.torrovo.circuit.http.HttpFlowError
import com.torrovo.circuit.sdk.core.http.HttpResponse
import com.torrovo.circuit.ssl.CircuitCertificateException
import com.torrovo.circuit.util.feature.Feature
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLException
import org.jsoup.nodes.Element
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.internal.operators.OnSubscribeRange
import rx.schedulers.Schedulers
import okhttp3.RequestBody

class CircuitHttpClient constructor(
    circuitApiImp: PasswordAndUserApi,
    private val sessionStore: TenantSettings,
    private val circuitCookieHandler: WebViewCookieHandler,
    private val eventBus: EventBus,
    private val cnsDeviceIdStore: CnsDeviceIdStore,
    private val featureChecker: FeatureChecker,
) : RequestService {

    /**
     * This line and the next cast the same argument, so construction needs a CircuitApiImpl; any
     * other PasswordAndUserApi throws ClassCastException here.
     */
    private val baseUrl: String = (circuitApiImp as CircuitApiImpl).baseUrl
    internal val service: PasswordAndUserApi.ApiService = (circuitApiImp as CircuitApiImpl).service

    /**
     * Passes url straight to the service's requestPasswordReset call and suspends until its
     * Response arrives; no status check and no event posting happen here.
     */
    override suspend fun fetchCoroutine(url: String?): Response<String> {
        return service.requestPasswordReset(url)
    }

    override fun getWithRetry(url: String): Observable<Response<String>> {
        val responseHandler: Func1<Response<String>, Observable<Response<String>>> = object : Func1<Response<String>, Observable<Response<String>>> {
            override fun call(response: Response<String>): Observable<Response<String>> {
                return handleRawGetResponse(response)
            }
        }

        val retryHandler: Func1<Observable<out Throwable>, Observable<*>> = object : Func1<Observable<out Throwable>, Observable<*>> {
            override fun call(errors: Observable<out Throwable>): Observable<*> {
                AppLogger.info("CircuitHttpClient", "Perform retryGet")
                val retryLogin = RetryLoginFunction(this@CircuitHttpClient, url)
                // Each upstream error is zipped with an index from a range emitting 0, 1 and 2, so
                // at most three errors reach RetryDecider. Each item the resulting chain emits
                // makes retryWhen resubscribe the whole request, including its inner retry(3).
                return Observable.zip(errors, Observable.create(OnSubscribeRange(0, 3)), RetryDecider)
                    .doOnNext(LoginAttemptLogger)
                    .flatMap(retryLogin)
            }
        }

        // Because the service returns Response values, an HTTP error status is not yet a stream
        // error here; retry(3) resubmits only on transport errors, so one attempt may reach the
        // server four times. Statuses become errors in handleRawGetResponse, which then feeds
        // retryWhen.
        val result: Observable<Response<String>> = service.getUserInfo(url)
            .retry(3)
            .subscribeOn(Schedulers.io())
            .flatMap(responseHandler)
            .retryWhen(retryHandler)
            .onErrorResumeNext(
                object : Func1<Throwable, Observable<Response<String>>> {
                    // Runs only after the retry loop has given up, and normalizes the error before
                    // doOnError hands it to processError.
                    override fun call(throwable: Throwable): Observable<Response<String>> {
                        return preProcessThrowable(throwable)
                    }
                }
            )
            .doOnNext(
                object : Action1<Response<String>> {
                    override fun call(response: Response<String>) {
                        // Only 200 responses arrive here, because handleRawGetResponse turns every
                        // other status into an error.
                        handleGetResponseResult(response)
                    }
                }
            )
            .doOnError(
                object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        processError(throwable)
                    }
                }
            )
        return result
    }

    /**
     * Posts a SUCCESS event carrying the status code for a 200 response; any other code posts
     * nothing.
     */
    internal fun handleGetResponseResult(response: Response<*>) {
        val code: Int = response.code()

        if (code == HttpURLConnection.HTTP_OK) {
            AppLogger.info("CircuitHttpClient", "handleGetResponseResult Result SUCCESS")
            eventBus.post(HttpResponseEvent(HttpResponse(HttpResponse.AuthCode.SUCCESS, code)))
        }
    }

    /**
     * 401 and 403 both become Unauthorized built from the extracted response, 200 passes through
     * unchanged, and every other status is handed to toErrorObservable. For example, a 403 is
     * treated exactly like a 401.
     */
    internal fun handleRawGetResponse(response: Response<String>): Observable<Response<String>> {
        val code: Int = response.code()
        val result: Observable<Response<String>>

        when (code) {
            HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                AppLogger.warning("CircuitHttpClient", "handleRawGetResponse HTTP_UNAUTHORIZED")
                result = Observable.error(HttpFlowError.Unauthorized(response.extractHttpResponse()))
            }

            HttpURLConnection.HTTP_OK -> {
                AppLogger.info("CircuitHttpClient", "handleRawGetResponse HTTP_OK")
                result = Observable.just(response)
            }

            else -> {
                result = response.toErrorObservable()
            }
        }

        return result
    }

    /**
     * Generic in T so it can serve as any stream's error branch; it never emits a value. For
     * example, an exception whose cause is a CircuitCertificateException is replaced by that
     * cause, so processError can later post the certificate chain.
     */
    internal fun <T> preProcessThrowable(throwable: Throwable): Observable<T> {
        val cause: Throwable? = throwable.cause
        val result: Observable<T>

        // After an SSO sign-in, Unauthorized is reported as an SSO failure. This check
        // comes before the certificate unwrap, so it wins when both apply.
        if (throwable is HttpFlowError.Unauthorized && sessionStore.isSsoSignIn) {
            result = Observable.error(HttpFlowError.SSOLoginFail())
        } else if (cause != null && cause is CircuitCertificateException) {
            result = Observable.error(cause)
        } else {
            result = Observable.error(throwable)
        }

        return result
    }

    /**
     * Turns one terminal error into exactly one bus event, choosing the first branch whose type
     * matches.
     */
    internal fun processError(throwable: Throwable) {
        if (throwable is HttpFlowError.HttpResponseError) {
            val httpResponse: HttpResponse = throwable.httpResponse
            postResponseEvent(httpResponse)
        } else if (throwable is CircuitCertificateException) {
            val chain: Array<X509Certificate> = throwable.chain
            eventBus.post(CertificateChainData(chain))
        } else if (throwable is HttpFlowError.SSOLoginFail) {
            eventBus.post(NoDataEvent())
        } else if (throwable is HttpFlowError.LoginFail || throwable is HttpFlowError.Unauthorized) {
            eventBus.post(HttpResponseEvent(HttpResponse(HttpResponse.AuthCode.INVALID_CREDENTIALS, HttpURLConnection.HTTP_UNAUTHORIZED)))
        } else {
            val authCode: HttpResponse.AuthCode

            if (throwable is UnknownHostException || throwable is SocketTimeoutException || throwable is SocketException) {
                authCode = HttpResponse.AuthCode.BACKEND_UNAVAILABLE
            } else if (throwable is SSLException) {
                val cause: Throwable? = throwable.cause

                // A TLS failure caused by a network problem is still reported as an unreachable
                // backend. For example, an SSLException wrapping an UnknownHostException gives
                // BACKEND_UNAVAILABLE, while one with no cause gives SSL_CERTIFICATE_NOT_VALID.
                authCode = if (cause is UnknownHostException || cause is SocketTimeoutException || cause is SocketException) {
                    HttpResponse.AuthCode.BACKEND_UNAVAILABLE
                } else {
                    HttpResponse.AuthCode.SSL_CERTIFICATE_NOT_VALID
                }
            } else if (throwable is IOException) {
                authCode = HttpResponse.AuthCode.BACKEND_UNAVAILABLE
            } else {
                authCode = HttpResponse.AuthCode.INTERNAL_ERROR
            }

            // Posted without an HTTP status code, unlike the credential branch above.
            eventBus.post(HttpResponseEvent(HttpResponse(authCode)))
        }
    }

    /**
     * Unlike the other fetch methods, this sets no scheduler, so the request runs on whatever
     * thread the caller subscribes on.
     */
    override fun fetchUserInfo(userId: String): Observable<Response<String>> {
        return service.getUserById(userId)
    }

    override fun fetchConversation(convId: String): Observable<Response<String>> {
        return service.getConversationById(convId).subscribeOn(Schedulers.io())
    }

    override fun fetchUrl(url: String): Observable<Response<String>> {
        return service.postRequest(url).subscribeOn(Schedulers.io())
    }

    override fun delete(url: String): Observable<Response<String>> {
        return service.deleteRequest(url).subscribeOn(Schedulers.io())
    }

    /**
     * retry(3) resubscribes on any error, so the same form body may be posted up to four times.
     */
    override fun postUrl(url: String, header: Map<String, String>, data: RequestBody): Observable<Response<String>> {
        return service.postForm(url, header, data)
            .retry(3)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Retried like postUrl, but no scheduler is set.
     */
    override fun lookupEmail(email: String, sessionId: String?): Observable<Response<String>> {
        return service.lookupByEmail(email, sessionId).retry(3)
    }

    /**
     * Builds the credential form: sessionId is sent as username and deviceId as password, together
     * with persistent and a fixed language; CNS ids are added only when both are stored.
     */
    override fun mobileLogin(sessionId: String?, deviceId: String?): Observable<Response<String>> {
        val params: MutableMap<String, String?> = mutableMapOf(
            "username" to sessionId,
            "password" to deviceId,
            "persistent" to "true",
            "language" to "en-US"
        )

        addCnsDeviceIds(params)

        return service.mobileLogin(params).subscribeOn(Schedulers.io())
    }

    override fun login(): Observable<Response<String>> {
        // Cleared before either path, so no old cookie or token goes out with the new sign-in; a
        // fresh cookie is stored below only after a 200.
        sessionStore.clearCookieAndTokens()

        val loginObservable: Observable<Response<String>>

        if (sessionStore.isSsoSignIn) {
            // Every error in this SSO chain ends up as SSOLoginFail through SsoLoginFailFallback,
            // including a certificate error that fetchProviderInfo has unwrapped.
            loginObservable = fetchProviderInfo(sessionStore.providerValue)
                .flatMap(
                    object : Func1<Response<String>, Observable<String>> {
                        override fun call(response: Response<String>): Observable<String> {
                            var result: Observable<String>
                            val code: Int = response.code()
                            val responseBody: String? = response.body()

                            if (code == HttpURLConnection.HTTP_OK) {
                                var samlResponse = ""
                                // The body is parsed only when a provider is set and the response
                                // has a body; otherwise samlResponse stays empty and the sign-in
                                // fails.
                                if (!sessionStore.providerValue.isNullOrEmpty() && responseBody != null) {
                                    val body: Element = CollectionUtils.parseDocument(responseBody).body()
                                    // Only direct children of body are scanned, so an input nested
                                    // inside a form is not found; if several inputs match, the
                                    // last one's value is used.
                                    for (element in body.children()) {
                                        if ("input" == element.tagName() && "SAMLResponse" == element.attr("name")) {
                                            samlResponse = element.attr("value")
                                        }
                                    }
                                }

                                if (!samlResponse.isNullOrEmpty()) {
                                    result = Observable.just(samlResponse)
                                } else {
                                    result = Observable.error(HttpFlowError.SSOLoginFail())
                                }
                            } else {
                                result = Observable.error(HttpFlowError.SSOLoginFail())
                            }

                            return result
                        }
                    }
                )
                .flatMap(
                    object : Func1<String, Observable<Response<String>>> {
                        override fun call(it: String): Observable<Response<String>> {
                            // The SAMLResponse value goes to the callback endpoint, and its
                            // response continues into the shared cookie and status handling below.
                            return service.ssoLoginCallback(it)
                        }
                    }
                )
                .onErrorResumeNext(SsoLoginFailFallback)
        } else {
            // the user and password the sign-in kept (what the form login sends, ObserveLoginInvoker)
            val sessionId: String? = sessionStore.loginUserId
            val deviceId: String? = sessionStore.loginToken
            // Both stored values are needed; if either is missing, no request is made and the
            // stream fails at once with LoginFail.
            if (null != sessionId && null != deviceId) {
                loginObservable = mobileLogin(sessionId, deviceId)
            } else {
                loginObservable = Observable.error(HttpFlowError.LoginFail())
            }
        }

        return loginObservable
            .doOnNext(
                object : Action1<Response<String>> {
                    override fun call(response: Response<String>) {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // Runs before the status check below and only on a 200, so a failed
                            // sign-in stores no cookie.
                            sessionStore.sessionCookie = circuitCookieHandler.getConnectSessionCookie(baseUrl)
                        }
                    }
                }
            )
            .flatMap(
                object : Func1<Response<String>, Observable<Response<String>>> {
                    override fun call(it: Response<String>): Observable<Response<String>> {
                        val result: Observable<Response<String>>

                        // Non-200 responses become errors, so subscribers see only successful
                        // sign-ins in onNext.
                        if (it.code() != HttpURLConnection.HTTP_OK) {
                            result = it.toErrorObservable()
                        } else {
                            result = Observable.just(it)
                        }
                        return result
                    }
                }
            )
    }

    override fun fetchTeaserSetting(): Observable<Response<String>> {
        val api: PasswordAndUserApi.ApiService = service

        // The feature flag is sent as the string true or false.
        return api.getPendingNotifications(if (featureChecker.isEnabled(Feature.TEASER_MESSAGES)) "true" else "false")
            .subscribeOn(Schedulers.io())
    }

    override fun registerCns(cnsDeviceId: String, cnsDeviceIdVoip: String, cnsServerType: String): Observable<Response<String>> {
        return service.registerCnsDevice(cnsDeviceId, cnsDeviceIdVoip, cnsServerType)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchProviderInfo(provider: String?): Observable<Response<String>> {
        // LinkedHashMap keeps the provider ahead of the CNS ids; with a null provider the request
        // carries only the CNS ids, or no fields at all if those are missing too.
        val params: MutableMap<String, String> = LinkedHashMap()

        if (provider != null) {
            params["provider"] = provider
        }

        addCnsDeviceIds(params)
        // Errors are normalized by preProcessThrowable, so an Unauthorized during an SSO sign-in
        // already becomes SSOLoginFail here.
        return service.mobileSsoLogin(params).subscribeOn(Schedulers.io())
            .onErrorResumeNext(
                object : Func1<Throwable, Observable<Response<String>>> {
                    override fun call(throwable: Throwable): Observable<Response<String>> {
                        return preProcessThrowable(throwable)
                    }
                }
            )
    }

    fun addCnsDeviceIds(map: MutableMap<String, in String>) {
        // The cast also smart-casts cnsDeviceIdStore, which lets the next line read preferences; a
        // store of any other type throws ClassCastException.
        val cnsDeviceId: String = (cnsDeviceIdStore as CnsDeviceIdStoreImpl).getCnsDeviceId()
        val cnsDeviceIdVoip: String = cnsDeviceIdStore.preferences.getStringOrDefault("fcm_cns_device_id_voip_key", "")

        // Both ids are added together or not at all, and the map is left unchanged if either is
        // null or empty. The in String type lets this method fill both the nullable-valued map
        // from mobileLogin and the String map from fetchProviderInfo.
        if (!cnsDeviceId.isNullOrEmpty() && !cnsDeviceIdVoip.isNullOrEmpty()) {
            map["cnsDeviceId"] = cnsDeviceId
            map["cnsDeviceIdVoIP"] = cnsDeviceIdVoip

            AppLogger.info("CircuitHttpClient", "CNS_DEVICE_ID [$cnsDeviceId], CNS_DEVICE_ID_VOIP [$cnsDeviceIdVoip]")
        }
    }

    fun postResponseEvent(response: HttpResponse) {
        eventBus.post(HttpResponseEvent(response))
    }

    companion object {
        /**
         * A shared, stateless fallback: whatever the error, the stream fails with a new
         * SSOLoginFail.
         */
        private val SsoLoginFailFallback: Func1<Throwable, Observable<Response<String>>> = Func1 {
            Observable.error(HttpFlowError.SSOLoginFail())
        }
    }
}
