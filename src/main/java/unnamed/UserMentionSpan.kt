/*
 * Clickable mention span that posts a UserIdHolder with its user ID on the event bus when tapped,
 * and draws without the default underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UserMentionSpan(val userId: String, val eventBus: EventBus) : ClickableSpan() {
    override fun onClick(widget: View) {
        eventBus.post(UserIdHolder(userId))
    }

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.isUnderlineText = false
    }

    class EventBusHolder(@JvmField val eventBus: EventBus)
}
