/*
 * A switch with a description line under it, inflated into this layout and set up from XML
 * attributes for its initial checked flag, switch text and description. Clicks anywhere on the row
 * go to a click listener that is given this view. The listener field holds the callback set
 * through setOnSwitchClickListener.
 */
package com.torrovo.circuit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.torrovo.circuit.R

import unnamed.StyleableAttrs
import unnamed.SwitchClickListener

class DescriptionSwitchCompat(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
    val descriptionView: TextView
    val layout: LinearLayout
    private val switchCompat: SwitchCompat
    var listener: SwitchListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.DescriptionSwitchCompat)
        val checked = typedArray.getBoolean(2, false)
        // getString returns null when the attribute is absent, which leaves the text empty.
        val text = typedArray.getString(0)
        val description = typedArray.getString(1)
        val view = LayoutInflater.from(context)
                .inflate(R.layout.switch_compat_with_description,
                        this,
                        true)
        // With attachToRoot true, inflate returns the root passed in, which is this view, so the
        // cast succeeds and layout refers to this.
        layout = (view as? LinearLayout)
                ?: throw ClassCastException("Expected value type " +
                        LinearLayout::class.java.canonicalName +
                        ". Actual is " +
                        view?.javaClass?.canonicalName)
        // The listener sits on the whole row, not on the switch, so tapping the description also
        // reaches it.
        layout.findViewById<View>(R.id.description_switch_compat).also {
            it.setOnClickListener(SwitchClickListener(this))
        }
        switchCompat = layout.findViewById(R.id.switch_compat)
        descriptionView = layout.findViewById(R.id.description)

        switchCompat.isChecked = checked
        switchCompat.text = text
        descriptionView.text = description
        // Recycle only after every attribute has been read, because the array must not be used
        // afterwards.
        typedArray.recycle()
    }

    fun getDescriptionTextView(): TextView {
        return descriptionView
    }

    fun getSwitchCompat(): SwitchCompat {
        return switchCompat
    }

    fun setOnSwitchClickListener(listener: SwitchListener) {
        this.listener = listener
    }

    interface SwitchListener {
        fun onSwitchChanged(checked: Boolean)
    }
}
