/*
 * Shows a contact's info items in a RecyclerView, one row per item, and sets what a tap or long
 * press does based on the item's type. ListAdapter compares old and new lists with the companion's
 * diff callback, so only changed rows are rebound. onCreateViewHolder inflates a row and checks
 * that its three views exist. onBindViewHolder fills in title, subtitle and icon, then attaches a
 * ClickListener and a LongClickListener whose kind number picks the action: 0 for mail, 1 for
 * phone numbers, 2 for postal addresses. Both listeners reach the ItemSelectionListener through
 * the holder, which is given this adapter's listener when it is created.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.model.MsContactInfoItemType

class ContactInfoAdapter(
    private val listener: ItemSelectionListener
) : ListAdapter<MsContactInfoItem, CopyTextViewHolder>(diffCallback) {

    companion object {
        @Deprecated("")
        val diffCallback = object : DiffUtil.ItemCallback<MsContactInfoItem>() {
            override fun areContentsTheSame(oldItem: MsContactInfoItem, newItem: MsContactInfoItem): Boolean {
                return oldItem.data == newItem.data &&
                        oldItem.label == newItem.label &&
                        oldItem.type == newItem.type
            }

            override fun areItemsTheSame(oldItem: MsContactInfoItem, newItem: MsContactInfoItem): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Listeners are set on every bind, not once at creation, because a recycled holder may last
     * have shown an item of another type. Each new listener captures the current item.
     */
    override fun onBindViewHolder(holder: CopyTextViewHolder, position: Int) {
        val item: MsContactInfoItem = getItem(position)
        holder.viewBinding.title.text = item.data
        holder.viewBinding.subtitle.text = item.label
        when (item.type) {
            MsContactInfoItemType.NUMBER -> {
                holder.viewBinding.icon.setImageResource(R.drawable.icon_profile_telephone)
                holder.viewBinding.root.setOnClickListener(ClickListener(1, holder, item))
                holder.viewBinding.root.setOnLongClickListener(LongClickListener(1, holder, item))
            }
            MsContactInfoItemType.ADDRESS -> {
                holder.viewBinding.icon.setImageResource(R.drawable.icon_profile_location)
                // Postal addresses have no tap action. Clearing the listener stops a recycled row
                // from keeping a number or mail handler from an earlier item.
                holder.viewBinding.root.setOnClickListener(null)
                holder.viewBinding.root.setOnLongClickListener(LongClickListener(2, holder, item))
            }
            MsContactInfoItemType.EMAIL -> {
                holder.viewBinding.icon.setImageResource(R.drawable.icon_profile_email)
                holder.viewBinding.root.setOnClickListener(ClickListener(0, holder, item))
                holder.viewBinding.root.setOnLongClickListener(LongClickListener(0, holder, item))
            }
            else -> {}
        }
    }

    /**
     * Inflates without attaching to parent, since RecyclerView adds the row itself, then looks up
     * icon, info and type in that order.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopyTextViewHolder {
        val rootView: View =
            TextHelper.inflaterFrom(parent, "parent").inflate(R.layout.user_contact_info_item, parent, false)
        // Id of the first view that could not be found, used in the error message
        var missingId: Int = R.id.icon
        val icon: ImageView? = rootView.findViewById(R.id.icon)
        if (icon != null) {
            missingId = R.id.info
            val info: TextView? = rootView.findViewById(R.id.info)
            if (info != null) {
                missingId = R.id.type
                val type: TextView? = rootView.findViewById(R.id.type)
                if (type != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // RelativeLayout.
                    val binding = RowViewHolder2(rootView as RelativeLayout, icon, info, type)
                    return CopyTextViewHolder(binding, listener)
                }
            }
        }
        // Reached when any lookup failed, and missingId names the first absent view. For example,
        // if icon exists but info does not, the message names R.id.info.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /**
     * A tap on a row: a mail address (kind 0) opens the mail app, a number (kind 1) goes to the
     * listener, which offers the ways to call it.
     */
    private class ClickListener(
        private val kind: Int,
        private val holder: CopyTextViewHolder,
        private val item: MsContactInfoItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (kind == 0) {
                // The address is URL-encoded before being appended to mailto:, so characters such
                // as spaces or '?' can't break the URI.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(item.data)))
                // The activity is started only when IntentUtils.canResolveIntent returns true.
                // Otherwise the tap does nothing.
                if (IntentUtils.canResolveIntent(intent)) v.context.startActivity(intent)
            } else {
                // Only kinds 0 and 1 ever get a ClickListener, so this branch handles phone
                // numbers.
                holder.listener.onItemSelected(item)
            }
        }
    }

    /**
     * A long press on a row: a number (kind 1) shows the listener's options, a mail address or a
     * postal address is copied.
     */
    private class LongClickListener(
        private val kind: Int,
        private val holder: CopyTextViewHolder,
        private val item: MsContactInfoItem
    ) : View.OnLongClickListener {
        /**
         * The returned Boolean tells Android whether the long press was consumed. Kind 1 returns
         * the listener's answer, and kinds 0 and 2 return vibrateAndCopy's result.
         */
        override fun onLongClick(v: View): Boolean =
            if (kind == 1) holder.listener.isItemSelected(item)
            else CopyTextViewHolder.vibrateAndCopy(holder, item.data)
    }
}
