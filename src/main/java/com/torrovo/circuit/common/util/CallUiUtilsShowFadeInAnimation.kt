/*
 * Fades the view from transparent to opaque over 250 milliseconds and makes it visible as the
 * animation starts. If a listener is given, it must be a ConversationCallFragment, and its
 * recording banner is switched on.
 */
package com.torrovo.circuit.common.util

import android.view.View
import unnamed.ConversationCallFragment
import unnamed.FullscreenListener

internal class CallUiUtilsShowFadeInAnimation(private val view: View, private val fullscreenListener: FullscreenListener?)
    : Function0<Unit> {
    override fun invoke() {
        view.animate()
                .alphaBy(0f)
                .alpha(1f)
                .setDuration(250)
                .withStartAction {
                    view.visibility = View.VISIBLE
                    if (fullscreenListener != null) {
                        (fullscreenListener as ConversationCallFragment).showRecordingBanner = true
                    }
                }
                .start()
    }
}
