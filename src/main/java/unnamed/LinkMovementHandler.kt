/*
 * Lets a listener claim link taps in a TextView before the default handling. Only ACTION_UP is
 * checked, and any tap the listener does not claim falls through to LinkMovementMethod.
 */
package unnamed

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkMovementHandler(private val listener: LinkClickListener?) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Moves the touch point into layout coordinates by removing padding and adding scroll,
            // so the offset lookup finds the tapped character.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val link = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty() && listener != null) {
                // When several URLSpans cover the offset, the last one returned is used.
                val url = link[link.size-1].url
                if (listener.onLinkClick(url)) {
                    return true
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
