/*
 * Wraps three ImageButtons from an inflated layout and switches their visibility and enabled state
 * for a conversation. setConversationType picks which buttons show, and the enable methods gate
 * taps. Callers attach click listeners to each button, and listeners and state persist until they
 * are changed again.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.circuit.R
import net.mirivio.protobuf.conversation.Conversation
import unnamed.AppLogger

/**
 * A simple component that is a toolbar containing three
 * buttons: Send a Message, Make a Call, and Make a Video Call.
 */
class ConversationToolbar : ConstraintLayout {
    /**
     * The layout must be inflated before the findViewById calls, or the three button fields would
     * not find their views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.toolbar_conversation, this)
        messageButton = findViewById(R.id.conversation_toolbar_button_message)
        callButton = findViewById(R.id.conversation_toolbar_button_call)
        videoCallButton = findViewById(R.id.conversation_toolbar_button_video_call)
    }

    val messageButton: ImageButton
    val callButton: ImageButton
    val videoCallButton: ImageButton

    private fun setCallButtonVisible(visible: Boolean) {
        callButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Call and video call are always enabled or disabled together.
     */
    private fun setCallButtonsEnabled(enabled: Boolean) {
        callButton.isEnabled = enabled
        videoCallButton.isEnabled = enabled
    }
    private fun setMessageButtonVisible(visible: Boolean) {
        messageButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setVideoCallButtonVisible(visible: Boolean) {
        videoCallButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun disableActions() {
        messageButton.isEnabled = false
        setCallButtonsEnabled(false)
    }

    /**
     * Only the call buttons follow enabled; the message button is set enabled either way.
     */
    fun setActionsEnabled(enabled: Boolean) {
        messageButton.isEnabled = true
        setCallButtonsEnabled(enabled)
    }

    fun showMessageOnly() {
        setMessageButtonVisible(true)
        setCallButtonVisible(false)
        setVideoCallButtonVisible(false)
    }

    /**
     * Leaves the toolbar in the same state as showMessageOnly: message visible, both call buttons
     * GONE.
     */
    fun resetButtons() {
        setMessageButtonVisible(true)
        setCallButtonVisible(false)
        setVideoCallButtonVisible(false)
    }

    fun setCallButtonClickListener(listener: OnClickListener?) {
        callButton.setOnClickListener(listener)
    }

    fun setConversationType(type: Conversation.ConversationType) {
        // The match is on the enum's ordinal, so it depends on the declaration order of
        // ConversationType. Ordinal 0 shows all three buttons, 1 and 3 hide video call, and 2
        // shows only message. Other ordinals only log a warning and leave the buttons as they
        // were.
        when (type.ordinal) {
            0 -> {
                setMessageButtonVisible(true)
                setCallButtonVisible(true)
                setVideoCallButtonVisible(true)
            }
            1 -> {
                setMessageButtonVisible(true)
                setCallButtonVisible(true)
                setVideoCallButtonVisible(false)
            }
            2 -> {
                setMessageButtonVisible(true)
                setCallButtonVisible(false)
                setVideoCallButtonVisible(false)
            }
            3 -> {
                setMessageButtonVisible(true)
                setCallButtonVisible(true)
                setVideoCallButtonVisible(false)
            }
            else ->
                AppLogger.warning("ConversationToolbar", "Conversation type %s not supported by toolbar yet.", type.toString())
        }
    }

    fun setMessageButtonClickListener(listener: OnClickListener?) {
        messageButton.setOnClickListener(listener)
    }

    fun setVideoCallButtonClickListener(listener: OnClickListener?) {
        videoCallButton.setOnClickListener(listener)
    }
}
