package com.torrovo.circuit.ncm.signin

import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper
import com.torrovo.circuit.ncm.signin.login.LoginObservable
import com.torrovo.circuit.sdk.services.v2.exceptions.SessionExpiredException
import javax.inject.Provider
import rx.Observable
import rx.Single
import rx.functions.Action1
import unnamed.AppLogger
import unnamed.ConnectionErrorHandler
import unnamed.ConnectionStarter
import unnamed.ProfileLoader
import unnamed.RegularRegistrationUpdater
import unnamed.StuffResultData
import unnamed.ActiveCallMapper
import net.mirivio.protobuf.user.User
import unnamed.ConversationUtils
import unnamed.Credentials
import unnamed.SignInCredentials
import unnamed.LoginResultMapper
import unnamed.HttpErrorSwitcher
import unnamed.synchronizeLanguage
import unnamed.LoginStatusCombiner
import unnamed.MobileLocalizeService
import unnamed.RegistrationFlow
import unnamed.RegistrationManager
import unnamed.RegistrationResultMapper
import unnamed.SignInService
import unnamed.TenantSettings
import unnamed.WebViewCookieHandler

/**
 * An implementation of [SignInService] which logs the user in and sets up the connection
 * to the selected datacenter.
 */
 class SignInServiceImpl
/**
 * Public SignInServiceImpl constructor providing settings, registration and login functionality.
 *
 * @param sessionStore the application settings, used to persist the login state
 * @param localizeService the localization service, used to localize the app when logging in
 * @param registrationManager the registration manager to notify of registration progress
 * @param registrationHandler the registration handler handling the event flow for registration
 * @param circuitCookieHandler the cookie handler providing access to the authentication cookies
 * @param loginObservableProvider the provider of the [LoginObservable] used for a login attempt
 * @param firebaseTokenHelper the helper used to send the push token once connected
 */
(
    private val  sessionStore: TenantSettings,
    private val localizeService: MobileLocalizeService,
    private val registrationManager: RegistrationManager,
    private val registrationHandler: RegistrationFlow,
    private val circuitCookieHandler: WebViewCookieHandler,
    private val loginObservableProvider: Provider<LoginObservable>,
    private val firebaseTokenHelper: FirebaseTokenHelper
) : SignInService {

    override fun setupConnection(link: String): Single<String> {
        AppLogger.info(TAG, "setupConnection")
        val handler = registrationHandler
        AppLogger.info("RegularRegistrationHandlerImpl", "setupConnections")
        val eventListener = RegistrationFlow.EventSubjects()
        // HTTP error events are mapped up front so the chain below can switch to them once the
        // connection has been started.
        val httpErrorResults = eventListener.httpErrors.map(ActiveCallMapper)
        // The server url is stored when setupConnection is called, not when the returned Single is
        // subscribed.
        handler.serverUrlHandler.setValue(link)

        // The connection result is combined with the registration events of the listener
        return Observable.zip(
            Single.just(link)
                .doOnSubscribe { handler.register(eventListener) }
                .flatMap(ConnectionStarter(handler))
                .map(ProfileLoader<User, RegistrationFlow.ConnectOutcome>(link))
                .onErrorResumeNext(ConnectionErrorHandler(eventListener))
                .toObservable()
                .switchMap(HttpErrorSwitcher(httpErrorResults))
                .flatMap(RegistrationResultMapper),
            eventListener.getStuffRequests,
            RegularRegistrationUpdater<String, StuffResultData, String>(handler)
        )
            .toSingle()
            .doAfterTerminate { handler.unregister(eventListener) }
            .doOnSuccess {
                // Reached only when the zipped stream emits exactly one item; toSingle turns an
                // empty or multi-item stream into an error. The listener is unregistered after
                // either outcome.
                AppLogger.info(TAG, "onConnectionSetupSuccess")
                // The link becomes the stored session id, and remember-me is reset to false on
                // every successful connection.
                sessionStore.setSessionId(link)
                sessionStore.setRememberMe(false)

                // Update localize
                localizeService.synchronizeLanguage()?.execute()

                // The registration manager is told only after the session and locale are updated.
                registrationManager.handleConnectSucceed()

                // The push token is sent only after a successful connection.
                firebaseTokenHelper.generateAndSendToken()
            }
            .doOnError(this::onConnectionSetupError)
    }

    /**
     * Method invoked when the setup connection attempt fails.
     *
     * @param throwable the error which is thrown when the login process fails
     */
    private fun onConnectionSetupError(throwable: Throwable) {
        // Every error reaches this method, and the error still goes on to the subscriber
        // afterwards.
        AppLogger.info(TAG, "onConnectionSetupError")
        // Only an expired session wipes the stored preferences and cookies; other errors leave
        // them in place.
        if (throwable is SessionExpiredException) {
            // Remove any traces of the expired session
            sessionStore.clearCookieAndTokens()
            circuitCookieHandler.cookieStore.clear()
        }
        // Failure is reported for every error, whether or not the session expired.
        registrationManager.handleConnectFailed()
    }

    // Configures the user from the credentials, then combines the datacenters in array order,
    // starting from LoginNotStarted. An empty array leaves that starting result to the mappers.
    // The resulting link then goes through setupConnection.
    override fun login(datacenters: Array<String>, credentials: SignInCredentials): Single<String> {
        AppLogger.info(TAG, "login")

        // The same instance configures the user and combines the datacenter results for this
        // attempt.
        val loginObservable = loginObservableProvider.get()
        loginObservable.userConfig.setSoundEnabled(credentials.hasName())

        ConversationUtils.updateUserName(
            loginObservable.userConfig,
            credentials.email,
            loginObservable.xmppManagerProxy
        )
        loginObservable.userConfig.setLoginToken(credentials.password)
        loginObservable.userConfig.setSsoSignIn(false)

        // The login attempts for the datacenters are combined, starting from a not started result
        return Observable.from(datacenters)
            .reduce(
                Observable.just<LoginObservable.LoginResult>(LoginObservable.LoginResult.NotStarted),
                LoginStatusCombiner(loginObservable)
            )
            .flatMap { it }
            .flatMap(LoginResultMapper(loginObservable))
            .map { it as String }
            .toSingle()
            .flatMap(this::setupConnection)
            .doOnError(ErrorLogger)
    }

    /** Inner object used as a simple error logger */
    private  object ErrorLogger : Action1<Throwable> {
        /**
         * Only logs; the error still reaches the subscriber of login.
         */
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable(TAG, throwable)
        }
    }

    companion object {

        /** The TAG identifier used by this class */
        private val TAG = "SignInServiceImpl"
    }
}
