/*
 * Passes a click on a meeting-room row to the adapter's item listener with the row's current
 * adapter position, and ignores clicks while the holder has NO_POSITION.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MeetingRoomClickListener(private val owner: MeetingRoomAdapter, private val viewHolder: MeetingRoomAdapter.MeetingRoomViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = viewHolder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            owner.clickListener.onItemClick(position)
        }
    }
}
