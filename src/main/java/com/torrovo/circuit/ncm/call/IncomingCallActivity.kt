package com.torrovo.circuit.ncm.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity
import unnamed.ActionNames
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.IncomingCallsPresenter
import unnamed.IntentExtras
import unnamed.ProfileEditView

/**
 * The incoming-call screen, started by IncomingCallsPresenter and CircuitConnectionService: shows
 * the caller, which the presenter fills in through [ProfileEditView], and two swipe actions.
 * Answering opens the call screen of the call's kind with ANSWER_CALL_ACTION; declining ends the
 * call through the presenter. The presenter closes the screen when the call ends or is answered
 * elsewhere.
 */
class IncomingCallActivity : BaseActivity(R.layout.activity_incoming_call), ProfileEditView,
    IncomingCallActionView.CallActionTouchEventsListener {

    private lateinit var presenter: IncomingCallsPresenter
    private lateinit var answerAction: IncomingCallActionView
    private lateinit var declineAction: IncomingCallActionView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info(TAG, "onCreate")
        // Shown over the lock screen, which it wakes, like the call screen on a locked device.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        presenter = (applicationContext as CircuitApplication).appComponent.getIncomingCallPresenter()
        answerAction = findViewById(R.id.incoming_call_answer)
        declineAction = findViewById(R.id.incoming_call_decline)
        answerAction.setCallActionTouchEventsListener(this)
        declineAction.setCallActionTouchEventsListener(this)
        presenter.view = this
        presenter.updateCallerName()
    }

    override fun onDestroy() {
        if (presenter.view === this) {
            presenter.view = null
        }
        super.onDestroy()
    }

    override fun onActionInvoked(view: IncomingCallActionView) {
        if (view === answerAction) {
            AppLogger.userAction(TAG, "Answer call")
            val target = if (intent.getBooleanExtra(IntentExtras.isTelephony, false)) {
                TelephonyCallActivity::class.java
            } else {
                CallActivity::class.java
            }
            startActivity(Intent(this, target).setAction(ActionNames.ANSWER_CALL_ACTION)
                .putExtras(intent)
                .putExtra(IntentExtras.uiCallState, UiCallState.ESTABLISHED_CALL.value))
        } else {
            AppLogger.userAction(TAG, "Decline call")
            presenter.declineCall()
        }
        finish()
    }

    /** Swiping one action blurs the other until the swipe ends. */
    override fun onActionStarted(view: IncomingCallActionView) {
        (if (view === answerAction) declineAction else answerAction).setBlurred(true)
    }

    override fun onActionCancelled(view: IncomingCallActionView) {
        answerAction.setBlurred(false)
        declineAction.setBlurred(false)
    }

    override fun close() {
        finish()
    }

    override fun setProgressVisible(visible: Boolean) {
    }

    /** Network avatars show their fallback image; the others keep the default one. */
    override fun showAvatar(avatar: Avatar) {
        if (avatar is Avatar.NetworkAvatar && avatar.fallbackResId > 0) {
            findViewById<ImageView>(R.id.incoming_call_avatar).setImageResource(avatar.fallbackResId)
        }
    }

    /** The presenter's forwarding line ("Forwarded from ..."). */
    override fun showFirstNameError(errorMessage: String) {
        findViewById<TextView>(R.id.incoming_call_forwarded).text = errorMessage
    }

    /** The caller's name, or the conversation title. */
    override fun showLastNameError(errorMessage: String) {
        findViewById<TextView>(R.id.incoming_call_name).text = errorMessage
    }

    /** The caller's number. */
    override fun showTitle(title: String) {
        findViewById<TextView>(R.id.incoming_call_number).text = title
    }

    override fun showKeyboard() {
    }

    companion object {
        private const val TAG = "IncomingCallActivity"

        fun createIntent(context: Context, conversationId: String, callId: String, isTelephony: Boolean): Intent =
            Intent(context, IncomingCallActivity::class.java)
                .putExtra(IntentExtras.conversationId, conversationId)
                .putExtra(IntentExtras.callId, callId)
                .putExtra(IntentExtras.isTelephony, isTelephony)
    }
}
