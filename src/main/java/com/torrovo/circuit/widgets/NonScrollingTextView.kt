/*
 * A text view that ignores every scrollTo call, so scrollBy, which goes through scrollTo, also
 * leaves its offset unchanged.
 */
package com.torrovo.circuit.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class NonScrollingTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    override fun scrollTo(x: Int, y: Int) {
        // Scroll requests are ignored
    }
}
