/*
 * Inflates the guest indicator layout into this frame and keeps a reference to its border view so
 * callers can change it.
 */
package com.torrovo.circuit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.torrovo.circuit.R

class GuestIndicatorView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val border: View

    init {
        inflate(context, R.layout.guest_indicator_layout, this)

        border = findViewById(R.id.guest_indicator_border)
    }
}
