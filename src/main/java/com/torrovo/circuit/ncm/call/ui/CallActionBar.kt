/*
 * Shows an active-call bar with an elapsed-time chronometer and a hangup button, and passes hangup
 * clicks to a single registered listener. In init, the inner view holder looks up both child views
 * once the layout is inflated and registers itself as the button's event listener, so the timer
 * and button are ready through views before any public method runs. startTimer and stopTimer
 * change the chronometer's visibility along with its running state.
 */
package com.torrovo.circuit.ncm.call.ui

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.Chronometer
import android.widget.RelativeLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.CircleCheckableButton

/**
 * Custom class responsible for rendering the call action bar.
 * It consists of a timer and a hangup button.
 */
class CallActionBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val multiSite: String = resources.getString(R.string.res_WearML_CircleCheckableButton)
    private var callActionsListener: CallActionsListener? = null
    private lateinit var views: CallActionViews

    init {
        View.inflate(context, R.layout.toolbar_call_actions_active_call, this)
        views = CallActionViews(rootView)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun startTimer(duration: Long) {
        // Moving the base back by duration makes the chronometer show time already elapsed: with
        // duration 65000 ms it starts at 01:05 rather than 00:00.
        views.timer.base = SystemClock.elapsedRealtime() - duration
        views.timer.start()
        views.timer.visibility = VISIBLE
    }

    fun stopTimer() {
        views.timer.stop()
        views.timer.visibility = GONE
    }

    fun setHangupEnabledState(isEnabled: Boolean) {
        views.hangupButton.isEnabled = isEnabled
    }

    fun setOnCallActionsListener(callActionsListener: CallActionsListener) {
        this.callActionsListener = callActionsListener
    }

    interface CallActionsListener {
        fun onHangupRequested()
    }

    private inner class CallActionViews internal constructor(root: View) : CircleCheckableButton.EventListener {
        val timer: Chronometer = root.findViewById(R.id.chronometer)
        val hangupButton: CircleCheckableButton = root.findViewById(R.id.conversation_call_button_hangup)

        init {
            hangupButton.setOnEventListener(this)
        }

        override fun onCheckedChanged(buttonView: CircleCheckableButton, checked: Boolean) {}

        /**
         * A click is dropped when no listener has been set, and checked changes are ignored.
         */
        override fun onClick(buttonView: CircleCheckableButton) {
            if (buttonView.id == R.id.conversation_call_button_hangup) {
                if (callActionsListener != null) {
                    callActionsListener!!.onHangupRequested()
                }
            }
        }
    }

}
