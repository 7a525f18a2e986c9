/*
 * Hosts a call screen. On first creation it looks up the conversation named in the launch intent,
 * builds the call fragment from the intent extras and that conversation, and adds a retained
 * media-session fragment whose play and skip callbacks end the call. Dependencies are taken from
 * the application component in onCreate, so every other method relies on onCreate having run
 * first. The event bus subscription lasts only from onStart to onStop, and the power manager state
 * is also pushed again on each resume. The nested IntentFactory builds the launch intents and
 * sends telephony variants to TelephonyCallActivity instead.
 */
package com.torrovo.circuit.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.ncm.call.presentation.BaseConversationCallFragment
import com.torrovo.circuit.ncm.call.presentation.newInstance
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity
import unnamed.ActionNames
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.BooleanDataItem
import unnamed.ConversationCallFragment
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.VoiceCommandMediaClickEvent
import unnamed.IntentExtras
import unnamed.MediaSessionFragment
import unnamed.Toggleable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CallActivity : BaseActivity(), MediaSessionFragment.MediaSessionListener {

    /**
     * Set by the first media-button terminate request and never cleared here. Later play or skip
     * presses in the same instance only log and do not ask the fragment to hang up again.
     */
    private var terminateRequested = false
    /**
     * These three are assigned in onCreate from the application component. Touching them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var eventBus: EventBus
    private lateinit var convSvc: MobileConversationService
    private lateinit var powerManagerService: Toggleable

    companion object {

        const val NONE = 0

        private const val ACTIVITY_NAME = "CallActivity"
    }

    /**
     * The tag here must match the one used by the add below. The check is by type, so a fragment
     * of another type under this tag does not stop a new one from being added.
     */
    private fun addMediaSessionRetainFragment() {
        // don't add the fragment again if an instance is already loaded
        val mediaSessionFragment = supportFragmentManager.findFragmentByTag("MediaSessionRetainFragment")
        if (mediaSessionFragment !is MediaSessionFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(MediaSessionFragment(), "MediaSessionRetainFragment")
            transaction.commit()
        }
    }

    /**
     * Every press is logged, but only the first one reaches onHangupRequested. If the fragment
     * under CALL_FRAGMENT is missing or of another type, the flag is still set and no hangup
     * happens.
     */
    private fun terminateCallByMediaButton() {
        AppLogger.userAction(ACTIVITY_NAME, "Terminate call by media button")
        if (!terminateRequested) {
            terminateRequested = true
            val fragment = supportFragmentManager.findFragmentByTag("CALL_FRAGMENT")
            if (fragment is ConversationCallFragment) {
                fragment.onHangupRequested()
            }
        }
    }

    /**
     * Both play and skip from the media session (see onSkipRequested) end the call.
     */
    override fun onPlayRequested() {
        terminateCallByMediaButton()
    }

    @SuppressLint("WrongThread")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info(ACTIVITY_NAME, "onCreate")

        val context = applicationContext
        // The application context must be a CircuitApplication. Otherwise a ClassCastException
        // naming the actual class is thrown before any field is set.
        val application = context as? CircuitApplication
                ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName +
                        ". Actual is " + context?.javaClass?.canonicalName)
        val dependencies = application.appComponent
        eventBus = dependencies.getEventBusWrapper().eventBus
        convSvc = dependencies.conversationService()
        powerManagerService = dependencies.powerManagerService()
        val action = intent.action

        // The answer action becomes the answerCall extra. The fragment built from these extras
        // then sees it the same way as an extra set by the caller.
        if (ActionNames.ANSWER_CALL_ACTION == action) {
            intent.putExtra(IntentExtras.answerCall, true)
        }

        val window = window
        if (ActionNames.CALL_ON_LOCKED_SCREEN_ACTION == action) {

            // show activity on top of keyguard, turn the screen on and keep it on
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // ignore touches from the cheek during the call
        window.addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES)
        val conversationId = intent.getStringExtra(IntentExtras.conversationId)
        val extras = intent.extras
        if (null == savedInstanceState) {
            // This only gets done on activity instantiation, not configuration change.
            if (null != conversationId) {
                // Only JsCallException is caught. It is logged, and the activity stays open with
                // no call fragment, just as it does when conversationId is absent.
                try {
                    // create the call fragment for the current request and add it to the content view
                    var fragment = BaseConversationCallFragment.newInstance(extras, (convSvc.getConversationById(conversationId, emptyMap())).result())
                    // CALL_FRAGMENT is the tag that terminateCallByMediaButton looks up. The
                    // media-session fragment is added only after the call fragment has been
                    // placed.
                    ConversationUtils.replaceFragment(this, fragment, android.R.id.content, "CALL_FRAGMENT")
                    addMediaSessionRetainFragment()
                } catch (e: JsCallException) {
                    AppLogger.error(ACTIVITY_NAME, ConversationUtils.getRootCauseMessageUnquoted(e))
                }
            }
        }
    }

    override fun onDestroy() {
        AppLogger.info(ACTIVITY_NAME, "onDestroy")
        super.onDestroy()
    }

    /**
     * Delivered only while this activity is registered, from onStart to onStop. The event's
     * boolean is passed on unchanged.
     */
    @Subscribe
    fun onPowerSaveModeChanged(event: BooleanDataItem) {
        ConversationUtils.runOnMainThread(this, event.getValue())
    }

    override fun onResume() {
        super.onResume()
        // Applies the current power manager state on every resume. This covers changes posted
        // while the activity was stopped and not subscribed.
        ConversationUtils.runOnMainThread(this, powerManagerService.isVisible())
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop. Greenrobot EventBus throws if the same subscriber is
        // registered twice.
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    override fun onSkipRequested() {
        terminateCallByMediaButton()
    }

    /**
     * Click handler that ignores its View. It only posts a VoiceCommandMediaClickEvent on the bus
     * for subscribers to act on.
     */
    fun voiceToggleCallControlsAction(view: View) {
        AppLogger.info(ACTIVITY_NAME, "Voice Command - Media Tap")
        eventBus.post(VoiceCommandMediaClickEvent())
    }

    /**
     * Every builder puts the conversation id and a UiCallState value into the extras. The
     * telephony outgoing and transfer builders also add the number and name to dial.
     */
    object IntentFactory {

        /**
         * Example: isTelephony = true gives TELEPHONY_ESTABLISHED_CALL and TelephonyCallActivity,
         * while false gives ESTABLISHED_CALL and CallActivity. The callId extra is added in both
         * cases.
         */
        fun createEstablishedCallIntent(context: Context, conversationId: String, callId: String, isTelephony: Boolean): Intent {
            val uiCallState = if (isTelephony) UiCallState.TELEPHONY_ESTABLISHED_CALL else UiCallState.ESTABLISHED_CALL
            val activityClass = if (isTelephony) TelephonyCallActivity::class.java else CallActivity::class.java

            return Intent(context, activityClass)
                    .putExtra(IntentExtras.conversationId, conversationId)
                    .putExtra(IntentExtras.callId, callId)
                    .putExtra(IntentExtras.uiCallState, uiCallState.value)
        }

        fun createJoinGroupCallIntent(context: Context, conversationId: String): Intent {
            return Intent(context, CallActivity::class.java)
                    .putExtra(IntentExtras.uiCallState, UiCallState.JOIN_GROUP_CALL.value)
                    .putExtra(IntentExtras.conversationId, conversationId)
        }

        fun createOutgoingCallIntent(context: Context, conversationId: String): Intent {
            return Intent(context, CallActivity::class.java)
                    .putExtra(IntentExtras.conversationId, conversationId)
                    .putExtra(IntentExtras.uiCallState, UiCallState.OUTGOING_CALL.value)
        }

        fun createOutgoingGroupCallIntent(context: Context, conversationId: String): Intent {
            return Intent(context, CallActivity::class.java)
                    .putExtra(IntentExtras.conversationId, conversationId)
                    .putExtra(IntentExtras.uiCallState, UiCallState.OUTGOING_GROUP_CALL.value)
        }

        fun createTelephonyOutgoingCallIntent(context: Context, conversationId: String, dialToNumber: String, dialToName: String): Intent {
            return Intent(context, TelephonyCallActivity::class.java)
                    .putExtra(IntentExtras.conversationId, conversationId)
                    .putExtra(IntentExtras.uiCallState, UiCallState.TELEPHONY_OUTGOING_CALL.value)
                    .putExtra(IntentExtras.dialToNumber, dialToNumber)
                    .putExtra(IntentExtras.dialToName, dialToName)
        }

        /**
         * Carries the same extras as the telephony outgoing intent but uses the
         * transfer-established state.
         */
        fun createTelephonyTransferCallIntent(context: Context, conversationId: String, dialToNumber: String, dialToName: String): Intent {
            return Intent(context, TelephonyCallActivity::class.java)
                    .putExtra(IntentExtras.conversationId, conversationId)
                    .putExtra(IntentExtras.uiCallState, UiCallState.TELEPHONY_TRANSFER_ESTABLISHED_CALL.value)
                    .putExtra(IntentExtras.dialToNumber, dialToNumber)
                    .putExtra(IntentExtras.dialToName, dialToName)
        }
    }
}
