/*
 * Image view that maps an integer quality level to one of four drawables and installs
 * NoOpClickListener as its click listener.
 */
package com.torrovo.circuit.callquality.indicator

import android.content.Context
import android.util.AttributeSet
import com.torrovo.circuit.R
import unnamed.NoOpClickListener
import androidx.appcompat.widget.AppCompatImageView

/**
 * Displays call quality indicator
 */
class CallQualityIndicatorView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    var networkQualityLevel = 0
        set(value) {
            field = value
            // Levels 1 to 3 pick low, medium and high; 0, negatives and anything above 3 fall back
            // to poor.
            val resId = when (value) {
                1 -> R.drawable.call_quality_indicator_low
                2 -> R.drawable.call_quality_indicator_medium
                3 -> R.drawable.call_quality_indicator_high
                else -> R.drawable.call_quality_indicator_poor
            }
            setImageResource(resId)
        }

    init {
        // The property initializer bypasses the setter, so this assignment is what first shows the
        // poor image.
        networkQualityLevel = 0
        setOnClickListener(NoOpClickListener)
    }
}
