/*
 * Builds a white, elevated popup from the popup_message layout and exposes its TextView so callers
 * can set the message text. The popup is outside-touchable and has a background drawable set.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class MessagePopupWindow(val context: Context) : PopupWindow(context) {
    var view: View? = null
    val messageView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(Layouts.popup_message, null)
        contentView = layout
        messageView = contentView!!.findViewById(ViewIds.message) as TextView
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val elevation = context.resources.getDimension(DimenIds2.m_8)
        setElevation(elevation)
    }
}
