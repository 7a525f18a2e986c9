/*
 * Displays meeting-room users in a RecyclerView, each row showing a circular avatar, the contact's
 * last name, an optional location and a check mark when selected. ListAdapter compares submitted
 * lists through ContactDiffCallback. A tap is turned into the row's current adapter position and
 * passed to OnItemClickListener, which must look up the item from that position itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.bumptech.glide.request.RequestOptions

/**
 * Adapter to show contact lists.
 */
class MeetingRoomAdapter(
        private val avatarFactory: AvatarFactory,
        internal val clickListener: OnItemClickListener
) : ListAdapter<MeetingRoomUser, RecyclerView.ViewHolder>(ContactDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val meetingRoomViewHolder = holder as MeetingRoomViewHolder
        val contact = item.userContact
        // Each holder keeps its own Glide request builder with circle-crop and placeholder
        // defaults, so binding only supplies the avatar URL and the target view.
        meetingRoomViewHolder.avatarRequest.load(avatarFactory.getAvatarUrl(contact)).into(meetingRoomViewHolder.avatar)
        meetingRoomViewHolder.userName.text = contact.lastName
        val location = contact.getLocation()
        meetingRoomViewHolder.locationName.text = location
        // A null or empty location hides the location view, so "" gives GONE and no blank line is
        // left.
        meetingRoomViewHolder.locationName.visibility = if (location?.isNotEmpty() == true) View.VISIBLE else View.GONE
        meetingRoomViewHolder.selectedImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cmr_item, parent, false)
        val holder = MeetingRoomViewHolder(view)
        view.setOnClickListener({
            // The position is read at click time, not when the holder is created, because holders
            // are reused for other rows. NO_POSITION means the holder is no longer tied to an
            // item, and the click is dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(position)
            }
        })
        return holder
    }

    /**
     * Interface to handle click events
     */
    interface OnItemClickListener {

        /**
         * Call when item is clicked.
         *
         * @param position position
         */
        fun onItemClick(position: Int)
    }

    /**
     * View holder to hold view ref
     *
     * @property avatarRequest avatar request builder
     * @property itemView      view
     */
    class MeetingRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Child views of cmr_item are found by id through the bindView delegate.
         */
        val avatar: ImageView by bindView(R.id.cmrItemAvatar)
        val userName: TextView by bindView(R.id.cmrItemName)
        val locationName: TextView by bindView(R.id.cmrItemLocationName)
        val selectedImage: ImageView by bindView(R.id.cmrItemCheck)
        /**
         * autoClone makes each load work on a copy of these default options, so one load cannot
         * change them for later loads.
         */
        val avatarRequest = GlideApp.with(itemView.context)
                .applyDefaultRequestOptions(RequestOptions().circleCrop().autoClone().placeholder(R.drawable.cmr_placeholder))
    }
}
