/*
 * Runs the launch screen: it sends the user to login, to the main screen, to a call or to a
 * forwarded screen, and shows a no-connection error. onCreate injects the view model factory, then
 * subscribes observers to four view-model LiveData streams and registers a default-network
 * callback that onDestroy removes. The view model posts navigation and state events, and these
 * observers act on them. onResume and the network callback report connection loss to the view
 * model. goToPreviousOrStartMainActivity leaves the splash only once the public flags onConnected
 * and isSplashReady are both true, and only once in total.
 */
package com.torrovo.circuit.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.main.MainActivity
import javax.inject.Inject
import unnamed.ActionNames
import unnamed.ActivitySplashBinding
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ConversationUtils
import unnamed.IntentExtras
import unnamed.LoadingObserver
import unnamed.ServerTarget
import unnamed.SplashNavigationListener
import unnamed.SplashStateObserver
import unnamed.SplashViewModel

class SplashActivity : BaseActivity(R.layout.activity_splash) {
    /**
     * Must be true, together with isSplashReady, before goToPreviousOrStartMainActivity navigates
     * anywhere.
     */
    var onConnected = false
    var isSplashReady = false
    /**
     * Stays null until bindViews runs, so the view helpers below silently do nothing before then.
     */
    private var binding: ActivitySplashBinding? = null

    /**
     * Resolved lazily through the injected factory, so it must not be read before
     * appComponent.inject in onCreate.
     */
    val viewModel: SplashViewModel by viewModels { splashViewModelFactory }

    @Inject
    lateinit var splashViewModelFactory: SplashViewModel.ViewModelFactory

    /**
     * One-shot latch: cleared on the first navigation so a repeated trigger cannot start
     * MainActivity twice.
     */
    private var shouldNavigate = true
    var isFirstLaunch = true

    private fun hasErrorExtra() : Boolean {
        // A missing extra (null) and an empty string both count as no error.
        return !intent.getStringExtra(IntentExtras.errResString).isNullOrEmpty()
    }
    fun bindViews() {
        // Inflates and sets the content view only once, so repeated calls keep the same binding.
        if (binding == null) {
            binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding?.root)
        }
    }

    /**
     * Both arguments are string resource ids, which getString turns into the displayed text.
     */
    fun showErrorMessage(errorTitle: Int, errorDescription: Int) {
        val binding = binding ?: return
        binding.errorTitle.text = getString(errorTitle)
        binding.errorDescription.text = getString(errorDescription)
        binding.noConnection.visibility = View.VISIBLE
    }

    private fun showErrorScreen() {
        // A missing extra becomes an empty string, so the login screen always gets three non-null
        // values.
        val errorMessage = intent.getStringExtra(IntentExtras.errResString) ?: ""
        val loginEmail = intent.getStringExtra(IntentExtras.email) ?: ""
        val datacenter = intent.getStringExtra(IntentExtras.datacenter) ?: ""

        ConversationUtils.startLoginActivityWithExtras(this, errorMessage, loginEmail, datacenter)
    }

    // Resolves the ConnectivityManager, failing with the expected and actual type names on a type mismatch.
    private fun requireConnectivityManager(): ConnectivityManager {
        val systemService = getSystemService(Context.CONNECTIVITY_SERVICE)
        val manager = if (systemService != null) {
            systemService as? ConnectivityManager ?: throw ClassCastException(
                "Expected value type " + ConnectivityManager::class.java.canonicalName +
                    ". Actual is " + systemService.javaClass.canonicalName
            )
        } else {
            null
        }
        // A null system service gives a null manager here, so the !! throws NullPointerException
        // instead of returning.
        return manager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.info(TAG, "onCreate")

        bindViews()

        val context = applicationContext
        val application = context as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + context?.javaClass?.canonicalName
            )
        // Must come before any use of viewModel, because the lazy delegate needs the lateinit
        // factory that this injects.
        application.appComponent.inject(this)

        // The two loading observers differ only in their first argument, which selects how each
        // one handles its stream.
        viewModel.loadingFlag.observe(this, LoadingObserver(0, this))
        viewModel.connectedState.observe(this, LoadingObserver(1, this))
        viewModel.stateEvents.observe(this, SplashStateObserver(this))
        viewModel.navigationEvents.observe(this, SplashNavigationListener(this))

        val cm = requireConnectivityManager()
        // Registered before any early return below, so the unregister in onDestroy always has a
        // matching registration.
        cm.registerDefaultNetworkCallback(networkCallback)

        val tag = Intent.CATEGORY_LAUNCHER
        val viewModel = viewModel

        val isTaskRoot = isTaskRoot
        val isLauncherActivity = intent.hasCategory(tag)
        val isOpenedByUser =
            Intent.ACTION_MAIN == intent.action
        val isRunning = viewModel.appManager.isRunning

        // Posts ShowIdle when the launcher starts this activity on top of an existing task while
        // the app is already running, for example when the user taps the icon again.
        if (!isTaskRoot && isLauncherActivity && isOpenedByUser && isRunning) {
            viewModel.navigationEvents.postValue(SplashViewModel.NavigationState.ShowIdle)
        }

        val viewModel1 = viewModel
        val uri = intent.dataString
        val action1 = intent.action
        val isOAuthLink = uri != null && Intent.ACTION_VIEW == action1 &&
            viewModel1.urlParser.parse(uri) is ServerTarget.CallLinkTarget

        // Posting OpenUrl does not end onCreate; the error, call and login checks below still run.
        if (isOAuthLink) {
            AppLogger.info("SplashViewModel", "OAuth link was clicked: open link on default browser")
            viewModel1.navigationEvents.postValue(
                SplashViewModel.NavigationState.OpenUrl(uri!!)
            )
        }

        if (hasErrorExtra()) {
            showErrorScreen()
            return
        }

        val viewModel2 = viewModel
        val deeplinkUri = intent.dataString
        val actionType = intent.action

        // When the app manager is not running, nothing is routed here; onResume starts it instead.
        if (!viewModel2.appManager.isRunning) return

        if (viewModel2.callResourcesManager.isCallActive()) {
            viewModel2.showGuestCallActivity()
            return
        }

        if (viewModel2.sessionStore.isLoggedIn()) {
            // A guest-link deeplink is honoured only with a stored session; without one the
            // restart never treats the intent as a conversation deeplink.
            viewModel2.restartApp2(conversationDeeplink = viewModel2.isGuestLinkIntent(deeplinkUri, actionType))
        } else {
            viewModel2.restartApp2(conversationDeeplink = false)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
        val cm = requireConnectivityManager()
        cm.unregisterNetworkCallback(networkCallback)
    }

    override fun onResume() {
        AppLogger.info(TAG, "onResume")
        super.onResume()

        val cm = requireConnectivityManager()
        val networkInfo = cm.activeNetworkInfo

        // reportConnectionLost is true when there is no active network at all. isSignIn is true
        // only when a network exists but is not connected, because a null networkInfo makes the
        // comparison null == false, which is false.
        viewModel.stopServicesIfNoConnection(
            reportConnectionLost = networkInfo == null,
            isSignIn = networkInfo?.isConnected == false
        )

        val isAutoLogin = intent.getBooleanExtra(IntentExtras.autoLogin, false)

        val viewModel1 = viewModel
        val deeplink = intent.dataString
        val action = intent.action
        val isRunning = viewModel1.appManager.isRunning

        if (!isRunning) {
            AppLogger.info("SplashViewModel", "AppManager is not running, starting it now")
            // A one-entry bundle that marks the start as not coming from sleep; routing then waits
            // for a later onResume.
            val bundle = Bundle(1).apply {
                putBoolean("is_app_sleep", false)
            }
            viewModel1.appManager.onStart(bundle)
            return
        }

        val isActive = viewModel1.callResourcesManager.isCallActive()

        // An active call is already routed by onCreate, so navigation on start is skipped.
        if (isActive) return

        AppLogger.info("SplashViewModel", "AppManager is running, check connection")
        viewModel1.navigateOnStart(deeplink, action, isAutoLogin)
    }

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                AppLogger.debug(TAG, "Network: available")

                val viewModel = viewModel
                // Only a kept session waits here (the selector needs both flags); without one the splash has moved on.
                if (viewModel.sessionStore.isLoggedIn() && !viewModel.callResourcesManager.isCallActive()) {
                    AppLogger.info("SplashViewModel", "setOnAvailable()")

                    // connectedState is posted only when registration already reports CONNECTED,
                    // while loadingFlag is posted on every qualifying network availability.
                    if (viewModel.registrationManager.connectivityState == ConnectivityState.CONNECTED) {
                        viewModel.connectedState.postValue(true)
                    }

                    viewModel.loadingFlag.postValue(true)
                }
            }

            override fun onLost(network: Network) {
                AppLogger.debug(TAG, "Network: lost")

                // Unlike onResume, losing the network always reports both the loss and the sign-in
                // flag as true.
                viewModel.stopServicesIfNoConnection(reportConnectionLost = true, isSignIn = true)
            }
        }

    private fun goToPreviousOrStartMainActivity() {
        AppLogger.info(TAG, "goToPreviousOrStartMainActivity: action=" + intent.action + ", onConnected=" + onConnected)
        // All three flags must hold; an early return leaves shouldNavigate set so a later call can
        // still navigate.
        if (!onConnected || !isSplashReady || !shouldNavigate) return

        shouldNavigate = false

        // VIEW and DIAL pass their data URI on to MainActivity; any other action starts it with
        // neither action nor data.
        when (intent.action) {
            Intent.ACTION_VIEW -> ConversationUtils.startActivityNewTaskClear(this, MainActivity::class.java, Intent.ACTION_VIEW, intent.data)
            Intent.ACTION_DIAL -> ConversationUtils.startActivityNewTaskClear(this, MainActivity::class.java, Intent.ACTION_DIAL, intent.data)
            else -> ConversationUtils.startActivityNewTaskClear(this, MainActivity::class.java, null, null)
        }
    }

    private fun forwardIntent(): Boolean {
        val action = intent.action
        val intentExtra = intent.extras

        // Only a forward that an activity of this app started (callingActivity names it) is
        // followed: the launcher is exported, so another app could name any internal screen here.
        // Any other start goes the normal way.
        if (action != null && action == "com.torrovo.circuit.action.forward" && intentExtra != null &&
            callingActivity?.packageName == packageName) {
            val clazz = intentExtra.getSerializable("com.torrovo.circuit.bundle.data.class") as Class<*>?
            val intent = intentExtra.get("com.torrovo.circuit.bundle.data.intent") as Intent?

            AppLogger.info(
                "ActivityUtil", "Forward from %s to %s",
                SplashActivity::class.java.simpleName, clazz!!.simpleName
            )

            intent!!.setClass(this, clazz)
            startActivity(intent)
            // Finishing removes the splash so Back from the forwarded screen does not return here.
            finish()

            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun navigateFromIntent(activity: SplashActivity) {
            // Forwarding wins; the normal main-screen route runs only when no forward applies.
            val forwarded = activity.forwardIntent()
            if (!forwarded) {
                activity.goToPreviousOrStartMainActivity()
            }
        }

        @JvmStatic
        fun routeToLoginOrMain(activity: SplashActivity, action: String?) {
            // Compares the incoming action with the autoLogin key; on a match the whole original
            // intent goes to the login screen.
            if (IntentExtras.autoLogin == action) {
                AppLogger.info(TAG, "Auto login is enabled")
                val uri = activity.intent.data
                ConversationUtils.startLoginActivity(activity, ActionNames.AUTO_LOGIN_ACTION, uri, activity.intent)
            } else {
                AppLogger.info(TAG, "Start Regular Login Screen")
                when (action) {
                    Intent.ACTION_VIEW -> ConversationUtils.startLoginActivity(activity, Intent.ACTION_VIEW, activity.intent.data, null)
                    Intent.ACTION_DIAL -> ConversationUtils.startLoginActivity(activity, Intent.ACTION_DIAL, activity.intent.data, null)
                    else ->
                        if (activity.hasErrorExtra()) {
                            activity.showErrorScreen()
                        } else {
                            ConversationUtils.startLoginActivity(activity, null, null, null)
                        }
                }
            }
        }

        private const val TAG = "SplashActivity"
    }
}
