package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Span that forwards clicks to the listener held as the pair's second value and is drawn without underline.
 */
internal class LinkClickSpan(private val pair: Pair<*, *>) : ClickableSpan() {

    /**
     * Throws ClassCastException if the pair's second value is not a View.OnClickListener.
     */
    override fun onClick(view: View) {
        (pair.second as View.OnClickListener).onClick(view)
    }

    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        // super applies the link colour and underline. Only the underline is removed afterwards.
        drawState.isUnderlineText = false
    }
}
