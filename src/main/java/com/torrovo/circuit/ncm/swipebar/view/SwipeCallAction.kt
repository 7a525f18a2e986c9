/*
 * Shows a swipe bar for a call action. The view inflates its layout and starts hidden until
 * showAction records an action, sets the prompt text and shows it. A SwipeDismissTouchListener on
 * the pull_call frame reports dismissal to swipeTouchCallback, which passes the recorded action to
 * swipeListener. notDismissed links the two, so each showAction arms one callback.
 */
package com.torrovo.circuit.ncm.swipebar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.swipebar.model.SwipeBarCallAction
import unnamed.AppLogger
import unnamed.ConversationFeedSwipeCallBinding
import unnamed.SwipeDismissTouchListener

class SwipeCallAction(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context, attrs
) {
    private val binding: ConversationFeedSwipeCallBinding

    /**
     * This interface is used to listen to swipe events. The listener is notified when the user
     * successfully swipes on the call
     */
    interface SwipeActionListener {
        fun onCallAction(callAction: SwipeBarCallAction)
    }

    /**
     * The prompt strings are loaded lazily, on first use in showAction rather than during
     * construction.
     */
    private val pullCallAction: String by lazy {
        resources.getString(R.string.res_SwipeToPull)
    }

    private val joinGroupCallAction: String by lazy {
        resources.getString(R.string.res_SwipeToJoinGroup)
    }

    private val joinConferenceAction: String by lazy {
        resources.getString(R.string.res_SwipeToJoinConference)
    }

    private val returnToCallAction: String by lazy {
        resources.getString(R.string.res_SwipeToReturnToCall)
    }

    /**
     * Hides the prompt on every dismissal. It notifies only when a listener is set, the action
     * isn't NONE and notDismissed is still true. Clearing notDismissed afterwards blocks a repeat
     * callback until showAction runs again.
     */
    private val swipeTouchCallback = object : SwipeDismissTouchListener.OnDismissListener {
        override fun onDismiss(view: View) {
            binding.swipeText.visibility = GONE
            // Copied into a local so the null check and the call see the same listener.
            val finalSwipeListener = swipeListener
            if (finalSwipeListener != null && selectedAction != SwipeBarCallAction.NONE && notDismissed) {
                finalSwipeListener.onCallAction(selectedAction)
                notDismissed = false
            }
        }
    }

    @JvmField
    var selectedAction: SwipeBarCallAction = SwipeBarCallAction.NONE

    init {
        LayoutInflater.from(context).inflate(
            R.layout.conversation_feed_swipe_call, this
        )
        // A missing required view throws NullPointerException naming its resource ID, so a wrong
        // layout fails at construction.
        val pull_call_ =
            findViewById<FrameLayout>(R.id.pull_call)
        if (pull_call_ == null) {
            throw NullPointerException(
                "Missing required view with ID: " + resources
                    .getResourceName(R.id.pull_call)
            )
        }
        val swipe_text_ =
            findViewById<TextView>(R.id.swipe_text)
        if (swipe_text_ == null) {
            throw NullPointerException(
                "Missing required view with ID: " + resources
                    .getResourceName(R.id.swipe_text)
            )
        }
        binding = ConversationFeedSwipeCallBinding(
            this,
            pull_call_,
            swipe_text_
        )
        setBackgroundColor(context.getColor(R.color.charcoal75))
        pull_call_.setOnTouchListener(
            SwipeDismissTouchListener(
                pull_call_,
                swipeTouchCallback
            )
        )
        // The bar starts hidden with no action, so nothing is reported before showAction.
        selectedAction = SwipeBarCallAction.NONE
        visibility = GONE
    }

    fun showAction(action: SwipeBarCallAction) {
        selectedAction = action

        // Text is picked by ordinal: ordinal 2 sets the join-conference prompt and 3 the
        // join-group one. Ordinal 0, or any above 4, leaves the previous text in place.
        when (action.ordinal) {
            0 -> AppLogger.info(
                "SwipeCallAction",
                "no remote call action found"
            )
            1 -> binding.swipeText.text = pullCallAction
            2 -> binding.swipeText.text = joinConferenceAction
            3 -> binding.swipeText.text = joinGroupCallAction
            4 -> binding.swipeText.text =
                returnToCallAction
        }
        // Re-arms the callback and shows the bar, the frame and the prompt again, since a
        // dismissal hid the prompt.
        notDismissed = true
        visibility = VISIBLE
        binding.pullCall.visibility = VISIBLE
        binding.swipeText.visibility = VISIBLE
    }

    var swipeListener: SwipeActionListener? = null

    var notDismissed = true

    /**
     * Replaces any listener already set with an adapter that forwards to the lambda.
     */
    fun setOnSwipeListener(finalSwipeListener: (SwipeBarCallAction) -> Unit) {
        swipeListener = SwipeActionListenerAdapter(finalSwipeListener)
    }

    private class SwipeActionListenerAdapter(private val action: (SwipeBarCallAction) -> Unit) :
        SwipeActionListener {
        override fun onCallAction(callAction: SwipeBarCallAction) {
            action.invoke(callAction)
        }

    }
}
