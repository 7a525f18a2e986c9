/*
 * Grows the view back to full size on both axes over 250 milliseconds, which undoes the 70 percent
 * scale-down.
 */
package com.torrovo.circuit.common.util

import android.view.View

internal class CallUiUtilsShowScaleUpAnimation(private val view: View)
    : Function0<Unit> {
    override fun invoke() {
        view.animate()
                .scaleXBy(.7f)
                .scaleX(1f)
                .scaleYBy(.7f)
                .scaleY(1f)
                .setDuration(250)
                .start()
    }
}
