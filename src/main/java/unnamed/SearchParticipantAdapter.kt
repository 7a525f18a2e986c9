/*
 * Shows participant search results, giving each row a display name, an optional job title and
 * department, and a click behaviour chosen from the participant's flags. Members, and participants
 * without external-user permission or a space license, get dimmed rows whose click only shows a
 * reason. All other rows get a selection click listener built with the item. Clicks reach the
 * caller through the SearchParticipantListener passed in.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.addparticipants.model.SearchParticipant

class SearchParticipantAdapter(private val adapterClickListener: SearchParticipantListener) :
    ListAdapter<SearchParticipant, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One instance serves every adapter, since the callback class has no fields.
         */
        private val DIFF_CALLBACK = SearchParticipantDiffCallback()
    }

    /*Diff callback to help generate updates to the list*/
    class SearchParticipantDiffCallback : DiffUtil.ItemCallback<SearchParticipant>() {
        override fun areItemsTheSame(
            oldItem: SearchParticipant,
            newItem: SearchParticipant
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SearchParticipant,
            newItem: SearchParticipant
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    interface SearchParticipantListener {
        fun onSearchQueryClicked(searchQuery: String)
        fun onParticipantSelected(participant: SearchParticipant)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches the row
        // itself, and every viewType gets this same layout and holder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.space_search_participants_item, parent, false)
        return SpaceSearchItemViewHolder(view, adapterClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as SpaceSearchItemViewHolder
        val item = getItem(position)
        // Holders are reused, so the reason text is hidden at the start of every bind.
        itemViewHolder.cannotBeAddedText.visibility = View.GONE

        // Bind participants
        itemViewHolder.displayNameTextView.text = if (item.isExternal) {
            item.displayName + " " + itemViewHolder.itemView.context.getString(
                R.string.res_Guest)
        } else {
            item.displayName
        }


        // A null or blank job title hides the view, so a reused row never keeps the previous
        // participant's text; the department follows the same rule.
        if(!item.jobTitle.isNullOrBlank())
        {
            itemViewHolder.jobTitleText.visibility = View.VISIBLE
            itemViewHolder.jobTitleText.text = item.jobTitle
        }
        else
        {
           itemViewHolder.jobTitleText.visibility = View.GONE
        }


        if(!item.department.isNullOrBlank())
        {
            itemViewHolder.departmentText.visibility = View.VISIBLE
            itemViewHolder.departmentText.text = item.department
        }
        else
        {
            itemViewHolder.departmentText.visibility = View.GONE
        }
        // Bind click action
        when {
            item.isMember -> {
                // Blocked rows are half transparent and their click action is disabled, so tapping
                // them shows the reason message instead of selecting.
                itemViewHolder.applyAlpha(0.5f)
                itemViewHolder.setupClickAction(false, item.id)
                val message = itemViewHolder.itemView.context.getString(R.string.res_CannotBeAddedAlreadyMember)
                itemViewHolder.itemView.setOnClickListener(ShowTextClickListener(itemViewHolder, message))

            }
            item.hasNoExternalUserPermission -> {
                itemViewHolder.applyAlpha(0.5f)
                itemViewHolder.setupClickAction(false, item.id)
                val message = itemViewHolder.itemView.context.getString(R.string.res_CannotBeAddedExternal)
                itemViewHolder.itemView.setOnClickListener(ShowTextClickListener(itemViewHolder, message))

            }
            item.hasNoSpaceLicense -> {
                itemViewHolder.applyAlpha(0.5f)
                itemViewHolder.setupClickAction(false, item.id)
                val message = itemViewHolder.itemView.context.getString(R.string.res_CannotBeAddedNoLicense)
                itemViewHolder.itemView.setOnClickListener(ShowTextClickListener(itemViewHolder, message))

            }
            else -> {
                // Only this branch makes the row fully opaque and selectable; the alpha is reset
                // because a reused holder may have been dimmed.
                itemViewHolder.applyAlpha(1f)
                itemViewHolder.setupClickAction(true, item.id)
                itemViewHolder.cannotBeAddedText.visibility = View.GONE
                itemViewHolder.itemView.setOnClickListener(SearchParticipantClickListener(itemViewHolder, item))
            }
        }

    }

}
