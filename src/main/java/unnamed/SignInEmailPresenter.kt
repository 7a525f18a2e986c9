/*
 * Drives the email sign-in screen. restoreState prefills the input from saved arguments or from
 * stored session settings. signIn parses the typed text into SignInCredentials, fetches the
 * datacenters and, unless the credentials go straight to SSO, looks the email up. handleValidation
 * then turns the outcome into a router call or a view error. Parsing runs on the computation
 * scheduler and the lookup on the io scheduler, while results and errors are handled on the main
 * scheduler. Each chain is held in subscriptions, which is cleared when a chain completes and in
 * onDestroyView.
 */
package unnamed

import android.os.Bundle
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.ncm.signin.email.LookupError
import com.torrovo.circuit.ncm.signin.email.LookupErrorType
import com.torrovo.circuit.ncm.signin.login.ApplicableClient
import com.torrovo.circuit.ncm.signin.login.ProviderType
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse.SuccessResponse
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse.UnexpectedErrorResponse
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse.InvalidCertificateResponse
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import kotlin.Pair
import rx.Observable
import rx.subscriptions.CompositeSubscription

class SignInEmailPresenter constructor( view: SignInView, router: SessionLoginHandler,  interactor: ServerSource,  private val sessionService: TenantSettings,  private val networkManager: NetworkManager,  private val circuitSchedulers: SchedulerProvider,  private val credentialsParser: CredentialsParser) : BaseComponent<SignInView, SessionLoginHandler, ServerSource>(view, router, interactor), SignInPresenter {
    /**
     * Public because SignInEmailCallback clears it when a sign-in chain completes; clear()
     * unsubscribes every chain held but leaves the composite usable for later signIn calls.
     */
    val subscriptions = CompositeSubscription()
    override fun restoreState(bundle: Bundle?) {
        // This is the default separator. A session stored as an SSO sign-in uses "##" instead,
        // which matches the two forms that signIn splits on.
        var separator = "#"

        val email: String
        var address: String? = ""
        // Saved arguments are used only when they hold an email or a url key; otherwise every
        // value comes from sessionService.
        if (bundle != null && (bundle.containsKey(IntentExtras.email) || bundle.containsKey(
                IntentExtras.url))
        ) {
            email = bundle.getString(IntentExtras.email, "")
            address = bundle.getString(IntentExtras.url, "")
            separator = bundle.getString(IntentExtras.loginSeparator, "#")
        } else {
            email = sessionService.sessionId.orEmpty()
            // The stored phoneNumber is restored as the address only when isRememberMe is set.
            if (sessionService.isRememberMe) {
                address = sessionService.phoneNumber
            }
            if (sessionService.isSsoSignIn) {
                separator = "##"
            }
        }
        val concatenatedCredentials =
            if (address.isNullOrBlank()) email else concatThree(email, separator, address)
        // When the result is empty nothing is set, and the view keeps its current text.
        if (concatenatedCredentials.isNotEmpty()) {
            view.setEmail(concatenatedCredentials)
        }
        // The error is read from the bundle even when the credentials came from sessionService.
        val errResString = bundle?.getString(IntentExtras.errResString)
        if (!errResString.isNullOrEmpty()) {
            view.showError(errResString)
        }
    }

    override fun signIn(emailText: String) {
        view.hideKeyboard()
        // doOnSubscribe sits below subscribeOn, so SignInEmailCallback 0 disables the sign-in
        // controls on the thread that calls subscribe. On completion, SignInEmailCallback 1 clears
        // subscriptions.
        subscriptions.add(
            Observable.just(emailText)
                .subscribeOn(circuitSchedulers.computationScheduler)
                .map { credentials: String ->
                    val trimmedCredentials = credentials.trim()
                    // Whitespace-only input fails here as INVALID_EMAIL, and the error handler
                    // below shows that type's message.
                    if (trimmedCredentials.isEmpty()) throw LookupError(
                        LookupErrorType.INVALID_EMAIL
                    )
                    val isPrimary: Boolean
                    val mEmail : String
                    val baseType : String?
                    val baseName : String?
                    var fieldsMap: List<String> = listOf(trimmedCredentials)
                    val hasName: Boolean
                    // "##" must be tested before "#" because any text with "##" also contains "#".
                    // Splitting "x##y" on "#" would give ["x", "", "y"] instead of ["x", "y"].
                    if (trimmedCredentials.contains("##")) {
                        fieldsMap = trimmedCredentials.split("##")
                        hasName = true
                    } else if (trimmedCredentials.contains("#")) {
                        fieldsMap = trimmedCredentials.split("#")
                        // The single-"#" form sets hasName false, which also rules out isPrimary
                        // below.
                        hasName = false
                    } else {
                        hasName = true
                    }


                    // Field 0 is the email, field 1 the optional server address and field 2
                    // baseType. For example, "e##s##t" gives e, s and t, while plain "e" gives e
                    // with both other fields null.
                    mEmail = fieldsMap.getOrNull(0) ?: throw LookupError(
                        LookupErrorType.INVALID_EMAIL
                    )

                    baseName = fieldsMap.getOrNull(1)

                    baseType = fieldsMap.getOrNull(2)

                    if (!isValidEmail(mEmail)) {
                        throw LookupError(LookupErrorType.INVALID_EMAIL)
                    }
                    // The domain is the text between the first and second "@", so input without
                    // "@" fails here.
                    val domain = mEmail.split("@").getOrNull(1)
                        ?: throw LookupError(LookupErrorType.INVALID_EMAIL)

                    if (!baseName.isNullOrEmpty()) {
                        // the optional server address has to form a valid URL
                        val urlText = if (!baseName.startsWith("http")) "https://$baseName" else baseName
                        val isUrl = try {
                            URL(urlText).toURI()
                            true
                        } catch (e: MalformedURLException) {
                            false
                        } catch (e: URISyntaxException) {
                            false
                        }
                        if (!isUrl) {
                            throw LookupError(LookupErrorType.INVALID_EMAIL)
                        }
                    }
                    // SSO applies only to SSO emails entered without the single-"#" form.
                    isPrimary = isSsoEmail(mEmail) && hasName

                    SignInCredentials(mEmail,
                        domain,
                        baseName,
                        baseType,
                        isPrimary,
                        hasName)
                }
                .flatMap { credentials ->
                    if (credentials != null) Observable.just(credentials) else Observable.error<SignInCredentials>(
                        LookupError(LookupErrorType.INVALID_EMAIL)
                    )
                }
                .flatMap { credentials: SignInCredentials ->
                    Observable.just(credentials)
                        .flatMap { interactor.getDataCenters() }
                        .toList()
                        .map { datacenters -> Pair<SignInCredentials, List<String>>(credentials, datacenters) }
                }
                .doOnSubscribe(SignInEmailCallback( 0, this))
                .observeOn(circuitSchedulers.ioScheduler)
                .flatMap { pair ->
                    val (credentials, datacenters) = pair

                    // Credentials that are both primary and external skip the lookup and go
                    // straight on as an SsoResult with the fetched datacenters.
                    if (credentials.isPrimary && credentials.isExternal) {
                        return@flatMap Observable.just<SignInValidationResult>(
                            SignInValidationResult.SsoResult(credentials, datacenters))
                    }

                    // Otherwise the lookup runs over all fetched datacenters. That list was
                    // gathered with toList, so nothing reaches this point until getDataCenters
                    // completes.
                    return@flatMap interactor.authLookupFinder.lookup(datacenters, credentials.email)
                        .map<SignInValidationResult> { lookupResponse: LookupResponse ->
                            SignInValidationResult.LookupResult(
                                credentials, datacenters, lookupResponse)
                        }
                }.observeOn(circuitSchedulers.mainScheduler)
                .subscribe(
                { result: SignInValidationResult -> handleValidation(result) },
                { t: Throwable ->
                    AppLogger.errorWithThrowable(TAG, t)
                    // Errors from any step arrive here on the main scheduler, including a
                    // LookupError thrown while parsing; only a LookupError carries its own message
                    // resource.
                    if (t is LookupError) {
                        view.showError(t.lookupErrorType.resourceId)
                    } else {
                        view.showError(LookupErrorType.INTERNAL_ERROR.resourceId)
                    }
                },
                SignInEmailCallback( 1, this)
            )
        )
    }

    /**
     * Receives the single result of signIn on the main scheduler and routes it by result type and,
     * for lookups, by response type. An exception thrown here is passed by RxJava to signIn's
     * error handler, which shows INTERNAL_ERROR.
     */
    private fun handleValidation(result: SignInValidationResult) {
        val credentials: SignInCredentials = result.credentials
        val description = credentials.description
        // Credentials that carry a description bypass the type handling. The name falls back to
        // the first datacenter, then to an empty string when the list is empty.
        if (description != null) {
            val name: String = credentials.name ?: result.datacenters.getOrNull(0) ?: ""
            router.onLoginRequested(credentials.email, name, description, credentials.hasName())
        } else {
            // The branches key on enum ordinals, so reordering the constants of result.type
            // changes which branch runs. The as? casts throw ClassCastException when the type and
            // the class disagree.
            when (result.type.ordinal) {
                0 -> {
                    val ssoResult = result as? SignInValidationResult.SsoResult
                        ?: throw ClassCastException(
                            "Expected value type ${SignInValidationResult.SsoResult::class.java.canonicalName}" +
                                ". Actual is ${result.javaClass.canonicalName}"
                        )
                    val ssoCredentials = ssoResult.credentials
                    val datacenters = ssoResult.datacenters
                    // datacenters[0] requires at least one datacenter; an empty list throws
                    // IndexOutOfBoundsException.
                    router.onLoginRequested(ssoCredentials.email, datacenters[0], null,
                        ssoCredentials.hasName())
                }
                1 -> {
                    val lookupResult = result as? SignInValidationResult.LookupResult
                        ?: throw ClassCastException(
                            "Expected value type ${SignInValidationResult.LookupResult::class.java.canonicalName}" +
                                ". Actual is ${result.javaClass.canonicalName}"
                        )
                    val lookupResponse = lookupResult.lookupResponse

                    val lookupCredentials = lookupResult.credentials
                    val datacenters = lookupResult.datacenters
                    // Ordinal 5, and any ordinal above 7, fall through to else.
                    when (lookupResponse.type.ordinal) {
                        0 -> {
                            val successResponse = lookupResponse as? SuccessResponse
                                ?: throw ClassCastException(
                                    "Expected value type ${SuccessResponse::class.java.canonicalName}" +
                                        ". Actual is ${lookupResponse.javaClass.canonicalName}"
                                )
                            // This takes the first provider, in the response's order, that lists
                            // android or any among its clients.
                            val clientApplicableProvider = successResponse.providers.firstOrNull { provider ->
                                provider.applicableClients.any { client ->
                                    client == ApplicableClient.android || client == ApplicableClient.any
                                }
                            }
                            // A matching provider that is not CREDENTIALS starts provider login
                            // with the response's email and dataCenter. No match, or a CREDENTIALS
                            // provider, leads to the credentials step instead.
                            if (clientApplicableProvider != null && clientApplicableProvider.type != ProviderType.CREDENTIALS) {
                                router.onLoginRequested(
                                    lookupResponse.email,
                                    lookupResponse.dataCenter,
                                    clientApplicableProvider.providerId,
                                    false
                                )
                            } else {
                                router.onCredentialsReceived(lookupCredentials, datacenters, null)
                            }
                        }
                        // Ordinals 1 and 4 both go on to the credentials step with no extra info.
                        1, 4 -> {
                            router.onCredentialsReceived(lookupCredentials, datacenters, null)
                        }
                        2 -> {
                            // The same step, but with wrongEmail set in the bundle passed to the
                            // router.
                            val info = Bundle()
                            info.putBoolean(IntentExtras.wrongEmail, true)
                            router.onCredentialsReceived(lookupCredentials, datacenters, info)
                        }
                        3 -> {
                            // This is a soft cast: if the response is not an
                            // UnexpectedErrorResponse, nothing is logged or shown.
                            val errorResponse = lookupResponse as? UnexpectedErrorResponse
                            if (errorResponse != null) {
                                errorResponse.error?.let {
                                    AppLogger.errorWithThrowable(
                                        TAG,
                                        it,
                                    )
                                }
                                view.showError(
                                    LookupErrorType.INTERNAL_ERROR.resourceId
                                )
                            }
                        }
                        6 -> {
                            // The hard cast requires networkManager to be a NetworkManagerImpl.
                            // When a data path exists the failure is put down to the backend,
                            // otherwise to the missing connection.
                            if ((networkManager as NetworkManagerImpl).getNetworkState().isDatapathAvailable) {
                                view.showError(
                                    LookupErrorType.BACKEND_UNAVAILABLE.resourceId
                                )
                            } else {
                                view.showError(
                                    LookupErrorType.NO_INTERNET_CONNECTION.resourceId
                                )
                            }
                        }
                        7 -> {
                            val certificateResponse = lookupResponse as? InvalidCertificateResponse
                                ?: throw ClassCastException(
                                    "Expected value type ${InvalidCertificateResponse::class.java.canonicalName}" +
                                        ". Actual is ${lookupResponse.javaClass.canonicalName}"
                                )
                            view.showInvalidCertificate(certificateResponse.certificate)
                        }
                        else -> {
                            (lookupResponse as? UnexpectedErrorResponse)?.error?.let {
                                AppLogger.errorWithThrowable(
                                    TAG,
                                    it,
                                )
                            }
                            // Unlisted response types show the generic internal error, and the
                            // cause is logged only when one is attached.
                            view.showError(
                                LookupErrorType.INTERNAL_ERROR.resourceId
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing first unsubscribes any chain in flight, so no result or error handler touches
        // the view after release.
        subscriptions.clear()
        view.release()
    }

    companion object {
        private const val TAG = "SignInEmailPresenter"
    }
}
