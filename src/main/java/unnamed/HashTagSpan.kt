/*
 * Clickable text span that holds a hashtag. A click reports the tag to an optional listener, and
 * the span is drawn without an underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HashTagSpan(val hashTag: String, private val listener: OnHashTagClickListener? = null) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.onHashTagClick(hashTag)
    }

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.isUnderlineText = false
    }

    interface OnHashTagClickListener {
        fun onHashTagClick(hashTag: String)
    }
}
