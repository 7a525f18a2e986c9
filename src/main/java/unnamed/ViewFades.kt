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
