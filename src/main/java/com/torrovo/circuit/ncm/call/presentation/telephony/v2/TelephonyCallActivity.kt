/*
 * Hosts the telephony call screen by adding a TelephonyCallFragment whose arguments are the
 * current intent's extras. For the locked-screen action, it also sets window flags so the call
 * shows over the keyguard and turns the screen on. The hasNewIntent flag ties the lifecycle steps
 * together: onNewIntent sets it and swaps in the new intent, onStart adds the fragment while it is
 * set, and showTelephonyFragment clears it. The flag is also kept across recreation through the
 * saved instance state. Between onStart and onStop the activity is registered on the event bus,
 * and both power-save events and onResume pass a boolean to runOnMainThread.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.call.UiCallState
import unnamed.ActionNames
import unnamed.AppLogger
import unnamed.AppComponent
import unnamed.BaseActivity
import unnamed.BooleanDataItem
import unnamed.IntentExtras
import unnamed.Toggleable
import unnamed.addFragment
import org.greenrobot.eventbus.EventBus
import unnamed.runOnMainThread
import org.greenrobot.eventbus.Subscribe

class TelephonyCallActivity : BaseActivity() {
    /**
     * Starts true so the first onStart after a fresh launch adds the fragment; onCreate overwrites
     * it from a saved bundle.
     */
    private var hasNewIntent = true
    private lateinit var eventBus: EventBus
    private lateinit var powerManagerService: Toggleable

    /**
     * onNewIntent adds the fragment at once only in these states; otherwise the next onStart does
     * it.
     */
    private val visibleStates = listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)

    private fun showTelephonyFragment() {
        val intent = intent
        val action = intent.action
        // The answerCall extra must be put before the extras are copied into the fragment
        // arguments below, or the fragment would not see it.
        if (ActionNames.ANSWER_CALL_ACTION == action) {
            AppLogger.info("TelephonyCallActivity", "updateActivityState(): answer call")
            intent.putExtra(IntentExtras.answerCall, true)
        }
        val fragment = TelephonyCallFragment()
        fragment.arguments = intent.extras

        addFragment(this, fragment, android.R.id.content)
        // Cleared so a later onStart for the same intent does not add a second fragment.
        hasNewIntent = false
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("TelephonyCallActivity", "onCreate")
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            // A bundle without the key restores false, so no fragment is re-added on start.
            hasNewIntent = savedInstanceState.getBoolean("hasNewIntent", false)
        }

        val applicationContext = applicationContext
        // Fails with a ClassCastException naming the actual class when the application context is
        // not a CircuitApplication.
        val circuitApp = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}" +
                    ". Actual is ${applicationContext?.javaClass?.canonicalName}"
            )

        (circuitApp.appComponent as AppComponent).let {
            eventBus = it.getEventBusWrapper().eventBus
            powerManagerService = it.powerManagerService()
        }

        // Only this action gets the lock-screen flags; the cheek-press flag below is added for
        // every launch.
        if (ActionNames.CALL_ON_LOCKED_SCREEN_ACTION == intent.action) {
            window.addFlags(
                (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            )
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES)
    }

    override fun onDestroy() {
        AppLogger.info("TelephonyCallActivity", "onDestroy")
        super.onDestroy()
    }

    @Override
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Bundle.getInt yields 0 for a missing key, so these are null only when the intent or its
        // extras are null.
        val currentOngoingUICallState =
            getIntent()?.extras?.getInt(IntentExtras.uiCallState)
        val newIntentUICallState =
            intent?.extras?.getInt(IntentExtras.uiCallState)
        val shouldShowActiveCallFirst =
            intent?.extras?.getBoolean(IntentExtras.showActiveCallFirst)
                ?: false

        // Example: the current intent holds TELEPHONY_ESTABLISHED_CALL and the new one holds
        // ESTABLISHED_CALL, so the new intent is dropped unless showActiveCallFirst is true.
        val hasExistingOngoingCall =
            currentOngoingUICallState != null &&
                (UiCallState.TELEPHONY_ESTABLISHED_CALL.value ==
                    currentOngoingUICallState || UiCallState.ESTABLISHED_CALL.value ==
                    currentOngoingUICallState)

        val shouldNotOpenSecondCall =
            hasExistingOngoingCall &&
                (UiCallState.TELEPHONY_ESTABLISHED_CALL.value ==
                    newIntentUICallState ||
                    (UiCallState.ESTABLISHED_CALL.value == newIntentUICallState))

        if (shouldNotOpenSecondCall && !shouldShowActiveCallFirst) {

            // Returning here keeps the old intent and leaves hasNewIntent unchanged.
            return
        }

        // showTelephonyFragment reads getIntent(), so the new intent must be set first.
        setIntent(intent)
        hasNewIntent = true
        // While stopped, only the flag is set and onStart shows the fragment later.
        if (lifecycle.currentState in visibleStates) {
            showTelephonyFragment()
        }
    }

    /**
     * Delivered only while registered, between onStart and onStop.
     */
    @Subscribe
    fun onPowerSaveModeChanged(booleanDataItem: BooleanDataItem) {
        runOnMainThread(this, booleanDataItem.getValue())
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Re-applies the current power-manager state, covering events missed while the activity
        // was unregistered.
        runOnMainThread(this, powerManagerService.isVisible())
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Both onSaveInstanceState overloads store the flag under the same key onCreate reads.
        outState.putBoolean("hasNewIntent", hasNewIntent)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("hasNewIntent", hasNewIntent)
        super.onSaveInstanceState(outState)
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop.
        eventBus.register(this)
        if (hasNewIntent) {
            showTelephonyFragment()
        }
    }

    @Override
    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

}
