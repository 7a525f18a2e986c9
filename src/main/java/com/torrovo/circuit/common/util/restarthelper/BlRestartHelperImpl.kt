/*
 * Switches the app's backend layer between guest and regular mode, then sends the user to login, a
 * server connection or the main screen. The public entry points check the current mode through
 * appModeTracker. A mode switch goes through restart, which clears registrationManager's state
 * machine and asks CircuitApplication to restart on the IO dispatcher. The shared job field orders
 * these calls: a call that arrives while job is active launches a coroutine that joins job and
 * then retries itself. After a switch to regular mode, startCorrespondingActivityOrSetupConnection
 * picks the next screen or connection.
 */
package com.torrovo.circuit.common.util.restarthelper

import android.app.Activity
import android.content.Context
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.AppModeTracker
import unnamed.AppPreferences
import unnamed.BlRestartHelper
import unnamed.DispatcherProvider
import unnamed.PreferenceHolder
import unnamed.RegistrationManager
import unnamed.RestartConnectionCallback
import unnamed.SetupConnectionProgressHandler
import unnamed.TenantSettings
import unnamed.ValueStore
import unnamed.ConversationUtils
import unnamed.value

class BlRestartHelperImpl(
    private val context: Context,
    val sessionStore: TenantSettings,
    private val serverUrlHandler: ValueStore,
    private val registrationSvc: RegularRegistrationSvc,
    val registrationManager: RegistrationManager,
    val setupConnectionProgressHandler: SetupConnectionProgressHandler,
    private val appModeTracker: AppModeTracker,
    val firebaseTokenHelper: FirebaseTokenHelper,
    val firebaseCnsDeviceIdStore: PreferenceHolder,
    private val applicationCoroutineScope: AppPreferences,
    private val dispatchers: DispatcherProvider
) : BlRestartHelper {
    /**
     * Holds the last restart coroutine launched; while it is active, later restart and
     * restartBlToRegularIfNeeded calls wait for it and then retry.
     */
    var job: Job? = null

    /**
     * Passes true for shouldStartMainActivityIfSuccess, so even in regular mode this call goes on
     * to pick an activity or start a connection.
     */
    override fun backToCircuit(activity: Activity, callback: (() -> Unit)?) {
        AppLogger.info(TAG, ::backToCircuit.name)
        restartBlToRegularIfNeeded(activity, true, callback)
    }

    //region Private functions

    @Synchronized
    private fun restart(requestGuest: Boolean, callback: (() -> Unit)?) {
        // The method is synchronized on this helper, so concurrent callers cannot interleave the
        // job check below with the assignment of job.
        AppLogger.debug(TAG, "${::restart.name}: requestGuest=$requestGuest")
        // If a restart is still running, this call is retried after a join instead of stacking a
        // second restart, and the early return leaves job pointing at the running one.
        job?.let {
            if (it.isActive) {
                applicationCoroutineScope.launch(dispatchers.ioDispatcher) {
                    job?.join()
                    restart(requestGuest, callback)
                }
                return
            }
        }

        job = applicationCoroutineScope.launch(dispatchers.ioDispatcher) {
            // Clearing under the registrationManager lock keeps other code synchronized on that
            // object from running during the clear.
            synchronized(registrationManager) {
                registrationManager.stateMachine.clear()
            }

            val applicationContext = context.applicationContext
            // Only CircuitApplication can restart in a given mode; any other application class
            // fails the job with ClassCastException.
            val app = applicationContext as? CircuitApplication
                ?: throw ClassCastException(
                    "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
                )

            app.restartWithGuestMode(requestGuest)

            // The callback runs on the main dispatcher between two 500 ms pauses, so job stays
            // active about one second after restartWithGuestMode returns, and waiters resume only
            // after the callback.
            delay(500L)
            withContext(dispatchers.mainDispatcher) {
                callback?.invoke()
            }
            delay(500L)

            AppLogger.debug(TAG, "restart finished: requestGuest=$requestGuest")
        }
    }

    /**
     * With auto-login set or no stored phone number, the user goes to login. A DISCONNECTED
     * registration gets a connection setup. Any other state opens MainActivity only when the flag
     * is true.
     */
    private fun startCorrespondingActivityOrSetupConnection(activity: Activity, shouldStartMainActivityIfSuccess: Boolean) {
        val phoneNumber = sessionStore.phoneNumber
        if (sessionStore.isAutoLogin ||
            true == phoneNumber.isNullOrEmpty()
        ) {
            AppLogger.info(TAG, "Start LoginActivity from Guest mode")
            ConversationUtils.startLoginActivity(activity, null, null, null)
        } else {
            if (registrationSvc.registrationState().value == RegistrationState.DISCONNECTED) {
                AppLogger.info(TAG, "Connect to the server as regular user")
                // The phone number is stored first, so the key, value and label read next describe
                // that number; the enqueued callback gets this helper, the flag and the activity.
                serverUrlHandler.setValue(phoneNumber)
                registrationSvc.setupConnectionsAdapter(phoneNumber, serverUrlHandler.getKey(), serverUrlHandler.getValue(), serverUrlHandler.getLabel())
                    .enqueue(RestartConnectionCallback(this, shouldStartMainActivityIfSuccess, activity))
            } else if (shouldStartMainActivityIfSuccess) {
                // The Firebase token is generated and sent before MainActivity starts a new
                // cleared task.
                firebaseTokenHelper.generateAndSendToken()
                ConversationUtils.startActivityNewTaskClear(activity, MainActivity::class.java, null, null)
            }
        }
    }

    //endregion

    //region Public functions

    override fun restartBlToGuestIfNeeded(callback: (() -> Unit)?) {
        AppLogger.info(TAG, ::restartBlToGuestIfNeeded.name)
        // In guest mode the callback runs at once on the caller's thread, not on the main
        // dispatcher as in restart.
        if (!appModeTracker.isGuest) {
            restart(true, callback)
        } else {
            // Already in Guest mode: no restart, only the callback
            callback?.invoke()
        }
    }

    /// @param callback will be invoked from the main thread
    override fun restartBlToRegularIfNeeded(activity: Activity, shouldStartMainActivityIfSuccess: Boolean, callback: (() -> Unit)?) {
        AppLogger.info(TAG, "${::restartBlToRegularIfNeeded.name}: shouldStartMainActivityIfSuccess=$shouldStartMainActivityIfSuccess")
        // This uses the same wait-and-retry pattern as restart, so a regular-mode switch never
        // starts on top of a running restart.
        job?.let {
            if (it.isActive) {
                applicationCoroutineScope.launch(dispatchers.ioDispatcher) {
                    job?.join()
                    restartBlToRegularIfNeeded(activity, shouldStartMainActivityIfSuccess, callback)
                }
                return
            }
        }

        // In guest mode it restarts to regular and falls through. In regular mode with the flag
        // set, it goes straight to picking the activity.
        if (appModeTracker.isGuest) {
            restart(false, callback)
        } else if (!shouldStartMainActivityIfSuccess) {
            // Regular mode and no activity to start: nothing to do
            return
        }

        // Wait for a restart that may just have been launched
        job?.let {
            // If the restart launched above is still active, the activity is chosen only after
            // that restart and its callback finish.
            if (it.isActive) {
                applicationCoroutineScope.launch(dispatchers.ioDispatcher) {
                    job?.join()
                    startCorrespondingActivityOrSetupConnection(activity, shouldStartMainActivityIfSuccess)
                }
                return
            }
        }
        // This is reached in regular mode with the flag set, or when a restart has already
        // finished.
        startCorrespondingActivityOrSetupConnection(activity, shouldStartMainActivityIfSuccess)
    }

    companion object {
        private const val TAG = "BlRestartHelper"
    }

    //endregion
}
