/*
 * Moves the view back to zero translation over 400 milliseconds with an ease-in-out curve, which
 * undoes the mute-out offset.
 */
package com.torrovo.circuit.common.util

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

internal class CallUiUtilsShowMuteInAnimation(private val view: View)
    : Function0<Unit> {
    override fun invoke() {
        view.animate()
                .translationX(0f)
                .translationY(0f)
                .setDuration(400)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
    }
}
