/*
 * Inflates a curtain variant of the call toolbar holding ask, menu and speaker buttons, and lets a
 * caller attach one event listener to all three.
 */
package com.torrovo.circuit.ncm.call.ui.mediabar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.CircleCheckableButton

class CurtainCallMediaToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private val askButton: CircleCheckableButton
    private val menuButton: CircleCheckableButton
    private val speakerButton: CircleCheckableButton

    init {
        inflate(context, R.layout.curtain_toolbar_call, this)
        askButton = findViewById(R.id.btn_ask)
        menuButton = findViewById(R.id.btn_menu)
        speakerButton = findViewById(R.id.btn_speaker)
    }

    /**
     * The same listener receives events from all three buttons, so it must tell them apart itself.
     */
    fun setToolbarItemClickListener(listener: CircleCheckableButton.EventListener) {
        askButton.setOnEventListener(listener)
        menuButton.setOnEventListener(listener)
        speakerButton.setOnEventListener(listener)
    }
}
