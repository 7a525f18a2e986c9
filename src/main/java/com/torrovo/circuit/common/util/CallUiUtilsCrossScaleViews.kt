/*
 * Shrinks the first view to zero scale, then hides it, shows the second view and grows it to full
 * scale. Each phase lasts scaleAnimDuration milliseconds. The second animation is started only
 * from the first one's end action, so the two views never animate at the same time.
 */
package com.torrovo.circuit.common.util

import android.view.View

/**
 * Scales out one view and then scales up another view.
 */
internal class CallUiUtilsCrossScaleViews(private val firstView: View,
                                          private val scaleAnimDuration: Long,
                                          private val secondView: View) : Function0<Unit> {
    override fun invoke() {
        firstView.animate()
                .scaleXBy(1f)
                .scaleX(0f)
                .scaleYBy(1f)
                .scaleY(0f)
                .setDuration(scaleAnimDuration)
                .withEndAction {
                    firstView.visibility = View.GONE
                    secondView.visibility = View.VISIBLE
                    secondView.animate()
                            .scaleXBy(0f)
                            .scaleX(1f)
                            .scaleYBy(0f)
                            .scaleY(1f)
                            .setDuration(scaleAnimDuration)
                }
    }
}
