/*
 * Shows a paged call log in a RecyclerView. Each item's type ordinal picks one of three view
 * types, and that view type picks the layout and view holder to inflate. The item then binds
 * itself to the holder. Call and voicemail holders get the click listener, while divider holders
 * do not. When a new paged list arrives, DIFF_CALLBACK matches items by id and compares their
 * contents with equals.
 */
package unnamed

import androidx.paging.PagedListAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.calllog.presentation.items.UtcCallMsg

/**
 * Adapter that displays the call log feed
 * (calls, voicemails and dividers)
 */
class CallLogFeedAdapter(private val clickListener: ClickListener) : PagedListAdapter<CallLogListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Ordinals 7 or 8 give ITEM_VIEW_TYPE_CALL_DIVIDER (0), 11 or 12 give ITEM_VIEW_TYPE_CALL (1),
     * and 15 gives ITEM_VIEW_TYPE_VOICE_MAIL (2). Any other ordinal, or a null item from getItem,
     * falls to else and throws. A new item type therefore needs a case here and one in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Ordinals of the item's FeedListItemType
        when (getItem(position)?.type?.ordinal) {
            7, 8 -> {
                return ITEM_VIEW_TYPE_CALL_DIVIDER
            }
            11, 12 -> {
                return ITEM_VIEW_TYPE_CALL
            }
            15 -> {
                return ITEM_VIEW_TYPE_VOICE_MAIL
            }
            else -> {
                throw IllegalStateException("Unhandled view type")
            }
        }
    }

    /**
     * Only the three values answered by getItemViewType arrive here. Each layout is inflated with
     * attachToRoot false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View

        val holder =
                when (viewType) {
                    ITEM_VIEW_TYPE_CALL -> {
                        view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_feed_item_phone_call, parent, false)
                        UtcCallMsg.CallMsgViewHolder(view, clickListener)
                    }
                    ITEM_VIEW_TYPE_VOICE_MAIL -> {
                        view = LayoutInflater.from(parent.context).inflate(R.layout.call_log_voice_mail_item, parent, false)
                        UtcCallMsg.VoiceMailViewHolder(view, clickListener)
                    }
                    ITEM_VIEW_TYPE_CALL_DIVIDER -> {
                        view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_feed_item_phone_call_divider, parent, false)
                        TimestampDividerItem.DividerViewHolder(view)
                    }
                    else -> {
                        throw IllegalStateException("Unhandled view type")
                    }
                }

        return holder
    }

    /**
     * The item does its own binding, so the holder must be the kind created for that item's view
     * type. A null item leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.bindViewHolder(holder)
    }

    /** Interface for handling clicks on phone call feed items */
    interface ClickListener {
        fun onCallItemClick(item: UtcCallMsg)
        fun onVoicemailItemClick(item: UtcCallMsg)
        fun onCallItemLongClick(item: UtcCallMsg)
    }

    companion object {
        private const val ITEM_VIEW_TYPE_CALL = 1

        /**
         * Voice mails use a separate view holder and layout.
         */
        private const val ITEM_VIEW_TYPE_VOICE_MAIL = 2

        /** To draw dividers in the call log feed */
        private const val ITEM_VIEW_TYPE_CALL_DIVIDER = 0

        /**
         * Callback for calculating item difference between two items in the list
         */
        @Deprecated("")
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CallLogListItem> = object : DiffUtil.ItemCallback<CallLogListItem>() {
            // Matching ids mark the same row, and DiffUtil then calls areContentsTheSame to decide
            // whether that row is rebound.
            override fun areItemsTheSame(oldItem: CallLogListItem, newItem: CallLogListItem): Boolean =
                    oldItem.id == newItem.id

            // Relies on CallLogListItem's equals; with identity equality, every new instance counts as
            // changed.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: CallLogListItem, newItem: CallLogListItem): Boolean =
                    oldItem == newItem
        }
    }
}
