/*
 * Fades the view out over 250 milliseconds and makes it invisible only at the end, so it keeps its
 * place in the layout. If a listener is given, it must be a ConversationCallFragment, and its
 * recording banner is switched off.
 */
package com.torrovo.circuit.common.util

import android.view.View
import unnamed.ConversationCallFragment
import unnamed.FullscreenListener

internal class CallUiUtilsShowFadeOutAnimation(private val view: View, private val fullscreenListener: FullscreenListener?)
    : Function0<Unit> {
    override fun invoke() {
        view.animate()
                .alphaBy(1f)
                .alpha(0f)
                .setDuration(250)
                .withEndAction {
                    view.visibility = View.INVISIBLE
                    if (fullscreenListener != null) {
                        (fullscreenListener as ConversationCallFragment).showRecordingBanner = false
                    }
                }
                .start()
    }
}
