/*
 * Slides the view away over 400 milliseconds with an ease-in-out curve. Portrait moves Y by
 * mute_translation_y and X by direction times mute_translation_x. Landscape swaps the axes: X
 * moves by mute_translation_y and Y by minus direction times mute_translation_x. For example,
 * direction 1 in landscape moves the view up, and direction 0 keeps that axis at zero.
 */
package com.torrovo.circuit.common.util

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.torrovo.circuit.R
import unnamed.ConversationUtils

internal class CallUiUtilsShowMuteOutAnimation(private val view: View, private val context: Context, private val direction: Int)
    : Function0<Unit> {
    override fun invoke() {
        view.animate()
                .translationX(if (ConversationUtils.isLandscape(context))
                    context.resources.getDimension(R.dimen.mute_translation_y) else
                    if (direction == 0) 0f else direction * context.resources.getDimension(R.dimen.mute_translation_x))
                .translationY(if (ConversationUtils.isLandscape(context))
                    (if (direction == 0) 0f else -direction * context.resources.getDimension(R.dimen.mute_translation_x)) else
                    context.resources.getDimension(R.dimen.mute_translation_y))
                .setDuration(400)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
    }
}
