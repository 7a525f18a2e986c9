/*
 * Runs a guest sign-in flow opened from a link and switches to a waiting room when an event
 * reports an error for a conversation. onCreate places the sign-in fragment, then injectFields
 * builds the presenter and other collaborators from the application component. The lateinit fields
 * are only usable after injectFields. An event that arrives while the app is hidden is stored and
 * replayed by onResume. Pressing back sets a flag that survives recreation and makes every later
 * onResume repeat the back handling.
 */
package com.torrovo.circuit.ncm.guest

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.presentation.WaitingRoomFragment
import com.torrovo.circuit.ncm.guest.registration.GuestSignInRegistrationPresenter
import com.torrovo.circuit.util.VisibilityStateData
import com.torrovo.circuit.util.circuitSchemeUriPattern
import javax.inject.Provider
import unnamed.ActivityLifecycleListener
import unnamed.ActivityLifecycleTracker
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppModeTracker
import unnamed.BaseActivity
import unnamed.ChatPanel
import unnamed.DispatcherHolder
import unnamed.ExternalAppLauncher
import unnamed.FeatureChecker
import unnamed.IntentExtras
import unnamed.NumberedEventHandler
import unnamed.RegistrationStateSource
import unnamed.ServerUrlHandler
import unnamed.popBackStackSafe
import unnamed.replaceFragment
import unnamed.replaceFragmentInBackStack

class GuestSignInActivity : BaseActivity(), NumberedEventHandler, ExternalAppLauncher {

    companion object {
        private const val TAG = "GuestSignInActivity"
        private const val BLOCK_SIGN_IN_WAS_CLICKED = "BLOCK_SIGN_IN_WAS_CLICKED"
    }

    lateinit var presenter: ChatPanel
    /**
     * Together with pendingError, this is set by onEvent when the app is not visible and consumed
     * by onResume.
     */
    var hasPendingError = false
    var blockSignInClicked = false
    var pendingError: PendingError? = null

    lateinit var appVisibilityStateData: VisibilityStateData
    lateinit var eventQueue: Provider<RegistrationStateSource>
    lateinit var appModeTracker: AppModeTracker
    lateinit var appLifecycle: FeatureChecker
    lateinit var activityLifecycleHandler: ActivityLifecycleListener

    class PendingError(val errorMessage: String, val conversationId: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The activity needs a data URI; without one, requireNotNull throws
            // IllegalArgumentException.
            val uri = requireNotNull(intent.data)
            val message = intent.getStringExtra(IntentExtras.extraMessage)
            val signInFragment = GuestSignInFragment()
            val dataString = uri.toString()
            signInFragment.arguments = if (circuitSchemeUriPattern.matcher(dataString).matches()) {
                val iCorpData = Uri.parse("circuit:".toRegex().replace(dataString, "https://"))
                GuestSignInFragment.createArguments(iCorpData, message)
            } else {
                GuestSignInFragment.createArguments(uri, message)
            }
            replaceFragment(signInFragment, android.R.id.content)
        } else {
            // On recreation the fragment is restored by the fragment manager, so only the
            // back-press flag is read back.
            blockSignInClicked = savedInstanceState.getBoolean(BLOCK_SIGN_IN_WAS_CLICKED)
        }

        /**
         * This runs in both branches. It reads intent.data again, so a recreated activity also
         * needs its data URI.
         */
        injectFields()
    }

    private fun injectFields() {
        val context = applicationContext
        val application = context as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}"
            )
        val c = (application.appComponent as AppComponent).self
        val data = requireNotNull(intent.data)

        presenter = GuestSignInRegistrationPresenter(
            data,
            this,
            c.resourceWrapper,
            c.getEventBusWrapper().eventBus,
            c.guestDataStore,
            c.sessionStore(),
            ServerUrlHandler(),
            c.guestRegistrationSvc,
            c.callManager,
            c.clock,
            c.crashlyticsConfig,
            c.coroutineScope(),
            c.getRestartHelper(),
            DispatcherHolder()
        )
        appLifecycle = c.featureChecker()
        activityLifecycleHandler = c.activityLifecycleListener()
        appVisibilityStateData = c.getVisibilityStateData()
        c.sessionStore
        c.callManager
        // The provider is created once and cached on the component
        var provider = c.registrationStateSourceProvider
        // The cached provider is stored back on the component, so eventQueue shares one instance
        // with any other reader of registrationStateSourceProvider.
        if (provider == null) {
            provider = AppComponent.ProviderSwitch<RegistrationStateSource>(c.self, 108)
            c.registrationStateSourceProvider = provider
        }
        eventQueue = provider
        c.restartHelper
        // The clock object doubles as the AppModeTracker whose isGuest onBackPressed checks.
        appModeTracker = c.clock
        presenter.hide()
    }

    override fun onResume() {
        super.onResume()
        // A back press made before this resume, even before recreation, is repeated, and a pending
        // error is then not shown.
        if (blockSignInClicked) {
            onBackPressed()
            return
        }
        // hasPendingError is cleared here, so the waiting room is shown once for a pending error.
        if (hasPendingError && pendingError != null) {
            hasPendingError = false
            showWaitingRoom(pendingError!!.errorMessage, pendingError!!.conversationId, presenter.getTitle())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(BLOCK_SIGN_IN_WAS_CLICKED, blockSignInClicked)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        AppLogger.userAction(TAG, "onBackPressed")
        supportActionBar?.show()
        // The restart toast appears only in guest mode.
        if (appModeTracker.isGuest) {
            Toast.makeText(this, R.string.res_RestartApplication, Toast.LENGTH_SHORT).show()
        }
        // Setting this flag makes each later onResume call back here again.
        blockSignInClicked = true
        presenter.attach(this)
    }

    /**
     * Acts on the tracked current activity, which may be a different GuestSignInActivity instance.
     * If another type of activity is current, the event is dropped.
     */
    override fun onEvent(message: String, conversationId: String, host: String) {
        val currentActivity = (activityLifecycleHandler as ActivityLifecycleTracker).getCurrentActivity()
        if (currentActivity is GuestSignInActivity) {
            val activity: GuestSignInActivity = currentActivity
            if (appVisibilityStateData.isAppVisible()) {
                runOnUiThread {
                    activity.showWaitingRoom(message, conversationId, presenter.getTitle())
                }
                // The flag is cleared at once, before the posted UI work runs.
                activity.hasPendingError = false
            } else {
                activity.hasPendingError = true
                activity.pendingError = PendingError(message, conversationId)
            }
        }
    }

    /**
     * Pops the top back-stack entry, then pushes the waiting room tagged with its class name. The
     * action bar stays hidden until onBackPressed shows it.
     */
    fun showWaitingRoom(errorMessage: String, conversationId: String, title: String?) {
        val fragment = WaitingRoomFragment.newInstance(errorMessage, conversationId, title)
        supportFragmentManager.popBackStackSafe()
        replaceFragmentInBackStack(fragment, android.R.id.content, WaitingRoomFragment::class.java.simpleName)
        supportActionBar?.hide()
    }

    override fun dismissAll() {
        presenter.detach()
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
        // The presenter is disposed only after the base class has finished its own teardown.
        presenter.dispose()
    }

    override fun attachActivity(activity: Activity) {
        presenter.attach(activity)
    }

    /**
     * Passes the name and title to the presenter's show call.
     */
    override fun showNotice(firstName: String, lastName: String, title: String?) {
        presenter.show(firstName, lastName, title)
    }
}
