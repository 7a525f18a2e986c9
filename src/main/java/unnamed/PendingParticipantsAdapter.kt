/*
 * Shows pending requests to join a space in a RecyclerView, one row per entry in participants.
 * Binding a row fills the name, the optional job title and department, the reason and the avatar.
 * It also wires the accept and decline buttons to the fragment's listener through the holder. The
 * adapter never changes participants itself. When canLoadMore is set, binding the last row asks
 * listener for more.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.ConversationAvatarColor
import com.torrovo.circuit.R
import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment
import net.mirivio.protobuf.space.SpaceArea.Result.GetPendingParticipantsResult.Participant

class PendingParticipantsAdapter constructor(
    val listener: ParticipantActionListener,
    val avatarFactory: AvatarFactory,
    val directAvatarFactory: AvatarDrawableFactory,
    val itemClickListener: ParticipantsRequestsFragment.ParticipantActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While true, binding the last row calls onLoadMore. It starts false.
     */
    var canLoadMore = false
    /**
     * Backing list for the rows: position n shows participants[n].
     */
    val participants = mutableListOf<Participant>()

    override fun getItemCount(): Int {
        return participants.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.space_participants_requests_item, parent, false)
        // Each holder carries the factories and the fragment listener, so binding and click code
        // read them from the holder.
        return ParticipantViewHolder(view, avatarFactory, directAvatarFactory, itemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ParticipantViewHolder, so this cast holds.
        holder as ParticipantViewHolder
        val item: Participant = participants[position]
        // First and last name are joined with one space.
        holder.nameProperty.setText(item.firstName + " " + item.lastName)
        // The label and its value are shown or hidden together. A null or empty job title hides
        // both.
        val hasJobTitle = !item.jobTitle.isNullOrEmpty()
        holder.jobTitleLabelProperty.visibility = if (hasJobTitle) View.VISIBLE else View.GONE
        holder.jobTitleProperty.visibility = if (hasJobTitle) View.VISIBLE else View.GONE
        // The value gets a ": " prefix, so "Engineer" shows as ": Engineer". Hidden rows still get
        // ":" so a recycled row keeps no old text.
        holder.jobTitleProperty.text =
            if (hasJobTitle) TextHelper.newBuilderString(": ").append(item.jobTitle) .toString() else ":"

        val hasDepartment = !item.department.isNullOrEmpty()
        holder.departmentLabelProperty.visibility = if (hasDepartment) View.VISIBLE else View.GONE
        holder.departmentProperty.visibility = if (hasDepartment) View.VISIBLE else View.GONE
        holder.departmentProperty.text =
          if (hasDepartment) TextHelper.newBuilderString(": ").append(item.department).toString()  else ":"
        // Code 0 means accept. New listeners are made on every bind, so they always refer to this
        // row's current item.
        holder.acceptButtonProperty.setOnClickListener(
            ParticipantButtonClickListener(
                0,
                holder,
                item
            )
        )
        holder.declineButtonProperty.setOnClickListener(
            ParticipantButtonClickListener(
                1,
                holder,
                item
            )
        )
        holder.reasonProperty.setText(item.reason)

        // Prefers the large image URI and falls back to the small one only when the large one is
        // null.
        val largeAvatarUri = if (item.largeImageUri != null) item.largeImageUri else item.smallImageUri
        val avatarUrl = holder.avatarFactory.getAvatarUrl(
            item.userId,
            largeAvatarUri,
            AvatarSize.LARGE
        )
        val initials = buildInitials(item.firstName, item.lastName)
        // With no URL, the Glide load on this view is cleared first, so a recycled row cannot
        // later receive an image meant for its previous item. Initials are then drawn on the
        // user's avatar colour.
        if (avatarUrl.isEmpty()) {
            Glide.with(holder.itemView.context).clear(holder.avatarProperty)
            val bgColor = ConversationAvatarColor.fromValue(item.avatarColor)
            holder.avatarProperty.setImageDrawable(
                holder.directAvatarFactory.createTextDrawable(
                    initials,
                    bgColor.avatarColor,
                    holder.avatarSize
                )
            )
        } else {
            // Otherwise the URL is loaded with a circle crop, showing an initials drawable until
            // the image arrives.
            Glide.with(holder.itemView.context)
                .load(avatarUrl)
                .placeholder(
                    holder.directAvatarFactory.createNameDrawable(
                        initials,
                        holder.avatarSize
                    )
                )
                .apply(holder.glideOptions)
                .into(holder.avatarProperty)
        }
        // This fires on every bind of the last row while canLoadMore is true, so rebinding that
        // row can request more again.
        if (canLoadMore && holder.getAdapterPosition() == participants.lastIndex) {
            listener.onLoadMore()
        }
    }

    /**
     * Implemented by whoever fetches further pages of requests.
     */
    interface ParticipantActionListener {
        fun onLoadMore()
    }

    /** One request to join the space: who asks, why, and the buttons to accept or decline it. */
    class ParticipantViewHolder(
        view: View,
        val avatarFactory: AvatarFactory,
        val directAvatarFactory: AvatarDrawableFactory,
        val itemClickListener: ParticipantsRequestsFragment.ParticipantActionListener
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, not on every bind.
         */
        val avatarProperty: ImageView = view.findViewById(R.id.request_avatar)
        val nameProperty: TextView = view.findViewById(R.id.request_name)
        val jobTitleLabelProperty: TextView = view.findViewById(R.id.request_job_title_label)
        val jobTitleProperty: TextView = view.findViewById(R.id.request_job_title)
        val departmentLabelProperty: TextView = view.findViewById(R.id.request_department_label)
        val departmentProperty: TextView = view.findViewById(R.id.request_department)
        val reasonProperty: TextView = view.findViewById(R.id.request_reason)
        val acceptButtonProperty: View = view.findViewById(R.id.request_accept)
        val declineButtonProperty: View = view.findViewById(R.id.request_decline)
        /**
         * Size for the initials drawables, in pixels, since getDimension returns pixels.
         */
        val avatarSize: Float = view.resources.getDimension(R.dimen.avatar_large_xlarge_text_size)
        /**
         * Every avatar load in this holder applies the same circle-crop options.
         */
        val glideOptions: RequestOptions = RequestOptions().circleCrop()
    }

    /** Accept (0) or decline (1) the request of [item]. */
    private class ParticipantButtonClickListener(
        private val code: Int,
        private val holder: ParticipantViewHolder,
        private val item: Participant
    ) : View.OnClickListener {
        /**
         * Code 0 accepts the request. Any other code declines it.
         */
        override fun onClick(v: View) {
            if (code == 0) holder.itemClickListener.onRequestAccepted(item.userId)
            else holder.itemClickListener.onRequestDeclineClick(item.userId)
        }
    }
}
