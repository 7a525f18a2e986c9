/*
 * Text view for the connectivity banner. It shows centred 9.5sp text and starts hidden until the
 * fragment's observer shows it.
 */
package com.torrovo.circuit.connectivity

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class ConnectivityView constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.5f)
        visibility = View.GONE
    }
}
