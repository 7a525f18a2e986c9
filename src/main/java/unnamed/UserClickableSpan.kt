/*
 * Text span that reports its user id to the listener when tapped and is drawn without an
 * underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UserClickableSpan(
    val userId: String,
    val clickListener: OnUserClickListener
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener.onUserClick(userId)
    }

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)

        // Set after the super call so the default link underline is switched off while the link
        // colour stays.
        tp.isUnderlineText = false
    }

    interface OnUserClickListener {
        fun onUserClick(userId: String?)
    }
}
