/*
 * A LinearLayout that holds the listener for audio download clicks. It drops that listener when
 * detached from the window.
 */
package com.torrovo.circuit.attachments.container.audio

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.AudioItemListener

open class AudioContainer(
    context: Context,
    attributeSet: AttributeSet
    ) : LinearLayout(context, attributeSet) {

    var downloadBtnClickListener: AudioItemListener? = null

    override fun onDetachedFromWindow() {
        downloadBtnClickListener = null
        super.onDetachedFromWindow()
    }
}
