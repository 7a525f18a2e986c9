package unnamed

import android.view.View

/** Shows the view and fades it in (the call screen's controls as they come back). */
fun View.fadeInView() = ConversationUtils.fadeIn(this)

/** Fades the view out and hides it (the call screen's controls in full screen). */
fun View.fadeOutView() = ConversationUtils.fadeOutOptional(this)
