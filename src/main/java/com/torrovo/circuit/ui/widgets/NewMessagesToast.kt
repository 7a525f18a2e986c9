/*
 * Shows a green "new messages" toast that fades in and out, and tracks through isShowing whether
 * it was asked to be shown.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.ConversationUtils

class NewMessagesToast(
        context: Context,
        attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    init {
        FrameLayout.inflate(context, R.layout.new_messages_toast, this)
        setBackgroundResource(R.drawable.bg_green_toast)
    }

    /**
     * Whether the toast is visible or about to become visible
     */
    var isShowing = false

    fun show() {
        AppLogger.info(javaClass.simpleName, "Show: New messages toast")
        isShowing = true
        ConversationUtils.fadeIn(this)
    }

    /**
     * Clears the flag first and then fades out only if the view is currently VISIBLE.
     */
    fun hide() {
        isShowing = false
        hideIfVisible()
    }

    /**
     * Leaves isShowing unchanged, so the toast can be hidden from view while still counted as
     * showing.
     */
    fun hideIfVisible() {
        if (visibility == View.VISIBLE) {
            ConversationUtils.fadeOutOptional(this)
        }
    }
}
