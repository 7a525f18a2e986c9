/*
 * Shrinks the view to 70 percent of its size on both axes over 250 milliseconds.
 */
package com.torrovo.circuit.common.util

import android.view.View

internal class CallUiUtilsShowScaleDownAnimation(private val view: View)
    : Function0<Unit> {
    override fun invoke() {
        view.animate()
                .scaleXBy(1f)
                .scaleX(.7f)
                .scaleYBy(1f)
                .scaleY(.7f)
                .setDuration(250)
                .start()
    }
}
