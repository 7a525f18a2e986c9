package com.torrovo.circuit.widgets

import android.content.Context
import android.util.AttributeSet

import unnamed.l7

class NonScrollingTextView(context: Context, attrs: AttributeSet?) : l7(context, attrs, 0) {
    /**
     * Every scrollTo call is dropped, so content stays at its starting offset.
     */
    override fun scrollTo(x: Int, y: Int) {
        // Scroll requests are ignored
    }
}
