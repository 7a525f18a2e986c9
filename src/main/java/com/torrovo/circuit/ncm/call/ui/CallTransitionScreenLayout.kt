/*
 * Shows a transitional call screen whose only changeable content is a connection message. The
 * ringing image and overlay are made visible once at construction, and a LayoutTransition animates
 * child changes such as the message appearing.
 */
package com.torrovo.circuit.ncm.call.ui

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.circuit.R

/**
 * <p>
 * Composite view used to render transitional state of the call.
 * </p>
 */
class CallTransitionScreenLayout : ConstraintLayout {

    private val connectionStateView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setLayoutTransition(LayoutTransition())

        val rootView = View.inflate(context, R.layout.call_transition_screen_view, this)
        connectionStateView = rootView.findViewById(R.id.connection_state)
        rootView.findViewById<View>(R.id.image_ringing).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.overlay).visibility = View.VISIBLE
    }

    /**
     * messageId must be a string resource ID; the message view is made visible the first time this
     * is called.
     */
    fun setMessageText(messageId: Int) {
        connectionStateView.setText(messageId)
        connectionStateView.visibility = View.VISIBLE
    }

}
