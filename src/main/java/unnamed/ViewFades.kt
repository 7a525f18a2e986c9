package unnamed

import android.view.View

/** Shows [target] and fades it in. */
fun fadeIn(target: View) = ConversationUtils.fadeIn(target)

/** Fades [target] out and hides it, unless it is hidden already. */
fun fadeOutOptional(target: View) = ConversationUtils.fadeOutOptional(target)

/**
 * Fades [target] out. With [partiallyFade] it stays shown at half strength (a control that can't be
 * used now); otherwise it is hidden at the end.
 */
fun fadeOut(target: View, partiallyFade: Boolean = false) {
    target.animate().cancel()
    if (partiallyFade) {
        target.animate().alpha(0.5f).setDuration(250L).start()
    } else {
        target.animate().alpha(0f).setDuration(250L).withEndAction {
            target.visibility = View.GONE
            target.alpha = 1f
        }.start()
    }
}

/** Shows the view and fades it in (the call screen's controls as they come back). */
fun View.fadeInView() = ConversationUtils.fadeIn(this)

/** Fades the view out and hides it (the call screen's controls in full screen). */
fun View.fadeOutView() = ConversationUtils.fadeOutOptional(this)
