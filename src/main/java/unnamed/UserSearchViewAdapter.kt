/*
 * Shows user contacts in a list row layout, and can replace the adapter's contents through an
 * Android Filter. Each row is inflated once, its child views are cached in a ViewHolder stored as
 * the row's tag, and recycled rows are rebound to the current contact on every getView call. The
 * filter is chosen afresh on each getFilter call. Its performFiltering builds results from the
 * current items, and publishResults clears the adapter and re-adds them. Two optional listeners
 * let callers react to a row press or to a tap on a contact's details icon.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.UserContact

import net.mirivio.protobuf.user.UserType

/**
 * When showPresence is false, every row's presence icon is cleared. Changing filterByText takes
 * effect on the next getFilter call.
 */
class UserSearchViewAdapter(
    context: Context, val showPresence: Boolean, var filterByText: Boolean = false
) : ArrayAdapter<UserContact>(context, 0) {
    /**
     * Called on each ACTION_DOWN on a row. While this is null, row touches trigger nothing extra.
     */
    var touchListener: OnPressListener? = null
    /**
     * When null, tapping the details icon opens the user profile through UiUtils instead.
     */
    var contactClickListener: OnContactClickListener? = null

    init {
        // With this off, clear and addAll do not notify by themselves, so
        // UserFilterBase.publishResults must notify explicitly after changing the items.
        setNotifyOnChange(false)
    }

    /**
     * Linear scan that returns the first item with a matching userId. Null items are skipped, and
     * null is returned when nothing matches.
     */
    fun findContactById(userId: String): UserContact? {
        val count = count
        for (i in 0 until count) {
            val contact = getItem(i)
            if (contact != null && userId == contact.userId) {
                return contact
            }
        }
        return null
    }

    override fun getFilter(): Filter {
        return if (filterByText) SearchTextFilter() else AllItemsFilter()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val holder: ViewHolder
        if (convertView == null) {
            val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            // A null service yields a null inflater, so the !! on the next line throws a
            // NullPointerException. A service of the wrong type throws here instead.
            val layoutInflater = if (systemService == null) null else (systemService as? LayoutInflater
                ?: throw ClassCastException(
                    "Expected value type " + LayoutInflater::class.java.canonicalName + ". Actual is " +
                        systemService.javaClass.canonicalName
                ))
            // Passing parent with false applies the parent's layout params without attaching the
            // row, since the list view adds it itself.
            val itemView = layoutInflater!!.inflate(R.layout.user_search_view_user_item, parent, false)

            // Every child view of the row layout is required
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

            val detailsView = itemView.findViewById<ImageView>(R.id.imgUserSearchViewListItemDetails)
                ?: throw missingView(R.id.imgUserSearchViewListItemDetails)
            val presenceView = itemView.findViewById<ImageView>(R.id.presence)
                ?: throw missingView(R.id.presence)
            val departmentView = itemView.findViewById<TextView>(R.id.txtDepartment)
                ?: throw missingView(R.id.txtDepartment)
            val jobTitleView = itemView.findViewById<TextView>(R.id.txtJobTitle)
                ?: throw missingView(R.id.txtJobTitle)
            val displayNameView = itemView.findViewById<TextView>(R.id.txtUserSearchViewListItemDisplayName)
                ?: throw missingView(R.id.txtUserSearchViewListItemDisplayName)
            // Throws ClassCastException if the row layout's root is not a ConstraintLayout.
            val rootLayout = itemView as ConstraintLayout
            val binding = UserSearchViewUserItemBinding(
                rootLayout, detailsView, presenceView, departmentView, jobTitleView, displayNameView
            )
            holder = ViewHolder(binding)
            rowView = rootLayout
            // Attached only when a row is first inflated. It reads the contact id from the view
            // tag, which the binding code below resets on every bind, so a recycled row reports
            // its current contact.
            holder.detailsImage.setOnClickListener { v ->
                val tag = v.tag
                val contactId = tag as? String
                    ?: throw ClassCastException(
                        "Expected value type " + String::class.java.canonicalName + ". Actual is " +
                            tag?.javaClass?.canonicalName
                    )
                // An empty id is ignored, so neither the listener nor the profile screen is
                // invoked.
                if (contactId.isNotEmpty()) {
                    val contactClickListener = contactClickListener
                    if (contactClickListener == null) {
                        UiUtils.startUserProfile(context, contactId)
                    } else {
                        contactClickListener.onContactSelected(contactId)
                    }
                }
            }
            rowView.setTag(holder)
        } else {
            rowView = convertView
            val tag = convertView.getTag()
            // Recycled rows must carry the ViewHolder set on inflation; any other tag throws.
            holder = tag as? ViewHolder
                ?: throw ClassCastException(
                    "Expected value type " + ViewHolder::class.java.canonicalName + ". Actual is " +
                        tag?.javaClass?.canonicalName
                )
        }

        // Re-set on every bind. It returns false so the normal touch and click handling still runs
        // after onPress.
        rowView.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                val touchListener = touchListener
                if (touchListener != null) {
                    touchListener.onPress()
                    v.performClick()
                }
            }
            false
        }

        // For a null item the row is returned unbound, so a recycled row keeps its previous
        // contact's content.
        val userContact = getItem(position)
        if (userContact == null) {
            AppLogger.warning(TAG, "getView: contact is null")
            return rowView
        }
        val displayName = userContact.displayName
        val location = userContact.location
        if (location.isNullOrEmpty()) {
            holder.displayName.setText(displayName)
        } else {
            // Both parts are HTML-encoded before formatting. For example, "A & B" in "Oslo"
            // becomes "A &amp; B <font color='#b3b2b4'>(Oslo)</font>", showing the location in
            // grey parentheses.
            holder.displayName.setText(
                Html.fromHtml(
                    String.format(
                        "%1\$s <font color='#b3b2b4'>(%2\$s)</font>",
                        TextUtils.htmlEncode(displayName ?: ""), TextUtils.htmlEncode(location)
                    )
                )
            )
        }

        val detailsImage = holder.detailsImage
        // This tag is what the details click listener reads as the contact id.
        detailsImage.setTag(userContact.userId)
        detailsImage.setContentDescription(userContact.displayName)

        val isMeetingPoint = userContact.userType == UserType.MEETING_POINT
        // Meeting points have no details icon. GONE also removes the space the icon would take.
        detailsImage.setVisibility(if (isMeetingPoint) View.GONE else View.VISIBLE)

        // A resource id of 0 leaves the presence ImageView without a drawable.
        val presenceDrawable = if (showPresence)
            UiUtils.getPresenceIcon(userContact.presenceState)
        else 0

        val jobTitle = userContact.jobTitle
        val hasJobTitle = !jobTitle.isNullOrEmpty()
        val department = userContact.department
        val hasDepartment = !department.isNullOrEmpty()

        holder.presenceImage.setImageResource(presenceDrawable)
        if (hasJobTitle) {
            holder.jobTitle.setVisibility(View.VISIBLE)
            holder.jobTitle.setText(jobTitle)
        } else {
            holder.jobTitle.setVisibility(View.GONE)
        }

        if (hasDepartment) {
            holder.department.setVisibility(View.VISIBLE)
            holder.department.setText(department)
        } else {
            holder.department.setVisibility(View.GONE)
        }

        // Selected contacts are drawn at half opacity.
        val isConversationCreation = userContact.isSelected
        rowView.setAlpha(if (isConversationCreation) 0.5f else 1.0f)

        return rowView
    }

    abstract inner class UserFilterBase : Filter() {
        /**
         * Runs after performFiltering and replaces the adapter's items with the results.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            this@UserSearchViewAdapter.clear()
            if (results != null && results.count > 0) {
                val values = results.values
                @Suppress("UNCHECKED_CAST")
                val contacts = values as? List<UserContact>
                    ?: throw ClassCastException(
                        "Expected value type " + List::class.java.canonicalName + ". Actual is " +
                            values?.javaClass?.canonicalName
                    )
                this@UserSearchViewAdapter.addAll(contacts)
                this@UserSearchViewAdapter.notifyDataSetChanged()
            } else {
                // With no results the adapter stays empty after the clear above.
                this@UserSearchViewAdapter.notifyDataSetInvalidated()
            }
        }
    }

    inner class AllItemsFilter : UserFilterBase() {
        /**
         * Copies the current items unchanged, nulls included. Publishing the copy therefore
         * refreshes the list without changing its contents.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val contacts: MutableList<UserContact?> = ArrayList(this@UserSearchViewAdapter.getCount())
            val count = this@UserSearchViewAdapter.getCount()
            for (i in 0 until count) {
                contacts.add(this@UserSearchViewAdapter.getItem(i))
            }
            val filterResults = FilterResults()
            filterResults.values = contacts
            filterResults.count = contacts.size
            return filterResults
        }
    }

    inner class SearchTextFilter : UserFilterBase() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val contacts: MutableList<UserContact> = ArrayList(this@UserSearchViewAdapter.getCount())
            val count = this@UserSearchViewAdapter.getCount()
            for (i in 0 until count) {
                val contact = this@UserSearchViewAdapter.getItem(i)
                if (contact != null) {
                    contacts.add(contact)
                }
            }

            // A null constraint leaves the results at count 0.
            if (constraint != null) {
                val searchText = constraint.toString()
                val keywords = searchText.split(" ").toMutableList()
                if (!keywords.isEmpty()) {
                    val keyword = keywords.get(keywords.lastIndex)
                    // If the last word is not accepted by EmailValidator, the results stay empty.
                    if (EmailValidator.isValid(keyword)) {
                        if (!contacts.isEmpty()) {
                            val firstContact = contacts.get(0)
                            if (firstContact.email?.startsWith(keyword, ignoreCase = true) == true) {
                                results.values = contacts
                                results.count = contacts.size
                            }
                        }
                    }
                }
            }

            return results
        }
    }

    /**
     * Holds the row's child views so that rebinding a recycled row needs no findViewById lookups.
     */
    class ViewHolder(binding: UserSearchViewUserItemBinding) {
        val displayName: TextView
        val detailsImage: ImageView
        val jobTitle: TextView
        val department: TextView
        val presenceImage: ImageView

        init {
            displayName = binding.txtUserSearchViewListItemDisplayName
            detailsImage = binding.imgUserSearchViewListItemDetails
            jobTitle = binding.txtJobTitle
            department = binding.txtDepartment
            presenceImage = binding.presence
        }
    }

    interface OnPressListener {
        fun onPress()
    }

    /**
     * Receives the non-empty contact id taken from the details icon's tag.
     */
    interface OnContactClickListener {
        fun onContactSelected(contactId: String?)
    }

    companion object {
        private const val TAG = "UserSearchViewAdapter"
    }
}
