/*
 * On click, asks the holder's listener for a reply and then hides the holder's item view.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.viewholders.ReplyViewHolder

class ReplyClickListener(private val holder: ReplyViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listItemClickListener.onReplyRequested()
        holder.itemView.visibility = View.GONE
    }
}
