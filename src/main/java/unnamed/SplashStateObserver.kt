/*
 * Turns each splash state from the view model into navigation or UI on the splash activity. App
 * start navigates using the launching intent's data, action and auto-login flag. A rooted device
 * routes straight to login or main. Network and server failures bind the views and show an error.
 * A restart request restarts the application in the requested guest mode. An expired session opens
 * login with the event's message, email and url.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.splash.SplashActivity
import unnamed.SplashViewModel.SplashState

internal class SplashStateObserver(private val activity: SplashActivity) : Consumer<SplashState?> {
    override fun accept(splashState: SplashState?) {
        // A null state, or any state not listed below, changes nothing.
        if (splashState != null) {
            when (splashState) {
                SplashState.AppStarted -> {
                    activity.viewModel.restartApp(false)
                    val intentState =
                        activity.getIntent().getBooleanExtra(IntentExtras.autoLogin, false)
                    activity.viewModel.navigateOnStart(
                        activity.getIntent().getDataString(),
                        activity.getIntent().getAction(),
                        intentState
                    )
                }

                SplashState.DeviceRooted -> SplashActivity.routeToLoginOrMain(
                    activity,
                    activity.getIntent().getAction()
                )

                SplashState.NoNetwork -> {
                    // Clearing the flag means a later ServerFailed state shows no error, e.g.
                    // NoNetwork followed by ServerFailed leaves the no-internet message on screen.
                    activity.isFirstLaunch = false
                    activity.bindViews()
                    activity.showErrorMessage(
                        R.string.res_NoInternetConnection,
                        R.string.res_UnableToConnect
                    )
                }

                // Server failures are shown only while isFirstLaunch is still true.
                SplashState.ServerFailed -> if (activity.isFirstLaunch) {
                    activity.bindViews()
                    activity.showErrorMessage(
                        R.string.res_NoServerConnection,
                        R.string.res_UnableToConnectToServer
                    )
                }

                is SplashState.RestartApp -> {
                    AppLogger.info("SplashActivity", "restartApp")
                    val applicationContext = activity.getApplicationContext()
                    // An application context that is not a CircuitApplication ends in a
                    // ClassCastException naming both types.
                    val application = applicationContext as? CircuitApplication
                        ?: throw ClassCastException(
                            "Expected value type " + CircuitApplication::class.java.canonicalName +
                                ". Actual is " + applicationContext?.javaClass?.canonicalName
                        )
                    application.restartWithGuestMode(splashState.toGuestMode)
                }

                is SplashState.SessionExpired ->
                    ConversationUtils.startLoginActivityWithExtras(
                        activity,
                        splashState.event.resId,
                        splashState.event.email,
                        splashState.event.url
                    )

                else -> {}
            }
        }
    }
}
