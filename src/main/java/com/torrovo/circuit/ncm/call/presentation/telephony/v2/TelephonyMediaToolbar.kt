/*
 * Inflates the call toolbar layout into this LinearLayout and gathers its five buttons into a
 * ToolbarBinding, throwing during construction if any button is missing. The setters change the
 * checked state of the hold, mute and dialpad buttons, and for mute also its icon. isReady enables
 * or disables the dialpad, hold, mute and menu buttons, and the same four share one event
 * listener; the speaker button is not touched by either.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.CircleCheckableButton
import unnamed.ToolbarBinding

class TelephonyMediaToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private val binding: ToolbarBinding = run {
        // attachToRoot is false and the view is added explicitly on the next line, so the inflated
        // root stays available to the lookups below.
        val view = LayoutInflater.from(context).inflate(R.layout.telephony_toolbar_call, this, false)
        addView(view)

        // Reports the first button missing from the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val dialpadButton = view.findViewById<CircleCheckableButton>(R.id.btn_dialpad)
            ?: missingView(R.id.btn_dialpad)
        val holdButton = view.findViewById<CircleCheckableButton>(R.id.btn_hold)
            ?: missingView(R.id.btn_hold)
        val menuButton = view.findViewById<CircleCheckableButton>(R.id.btn_menu)
            ?: missingView(R.id.btn_menu)
        val muteButton = view.findViewById<CircleCheckableButton>(R.id.btn_mute)
            ?: missingView(R.id.btn_mute)
        val speakerButton = view.findViewById<CircleCheckableButton>(R.id.btn_speaker)
            ?: missingView(R.id.btn_speaker)
        // Throws a ClassCastException if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        ToolbarBinding(root, dialpadButton, holdButton, menuButton, muteButton, speakerButton, root)
    }

    fun setHoldButtonActive(value: Boolean) = binding.holdButton.setChecked(value)

    fun setMuteButtonActive(value: Boolean) {
        // The icon and the checked state are changed together, so the active icon appears exactly
        // when the button is checked.
        val drawableId = if (value) R.drawable.ic_icon_call_stage_mute_active else
            R.drawable.ic_icon_call_stage_mute
        binding.muteButton.setIconDrawable(drawableId)
        binding.muteButton.setChecked(value)
    }

    var dialpadButtonActive: Boolean
        get() = binding.dialpadButton.isChecked
        set(value) = binding.dialpadButton.setChecked(value)

    /**
     * Whether the call's buttons take taps: while a call action (answer, hold, merge ...) is in
     * progress they are disabled.
     */
    var isReady: Boolean = true
        set(value) {
            // Only these four buttons follow the flag; the speaker button keeps its own enabled
            // state.
            field = value
            listOf(binding.dialpadButton, binding.holdButton, binding.muteButton, binding.menuButton)
                .forEach { it.isEnabled = value }
        }

    fun setToolbarItemClickListener(listener: CircleCheckableButton.EventListener) {
        // All four buttons share one listener, which must tell them apart itself.
        binding.dialpadButton.setOnEventListener(listener)
        binding.holdButton.setOnEventListener(listener)
        binding.muteButton.setOnEventListener(listener)
        binding.menuButton.setOnEventListener(listener)
    }
}
