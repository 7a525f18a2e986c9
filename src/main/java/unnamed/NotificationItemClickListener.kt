/*
 * Click handler for one notification row; it forwards the clicked notification to the adapter's
 * listener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NotificationItemClickListener(
    private val owner: NotificationsAdapter,
    private val viewHolder: NotificationViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        var position = viewHolder.adapterPosition
        // NO_POSITION means the holder has no current adapter position, for example during a
        // removal, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val notification = owner.items.get(position)
        if (notification == null) {
            return
        }
        owner.notificationListener.onItemClicked(notification)
    }
}
