/*
 * Feeds a RecyclerView with selector items followed by extra footer views, and uses each
 * position's SelectorItemType ordinal as its view type. onCreateViewHolder turns that ordinal back
 * into a type and builds the matching holder. A full bind either mounts a footer view or binds an
 * item and attaches click and long-click handlers. A TIME payload updates only a message holder's
 * time text, and DiffCallback supplies that payload.
 */
package com.torrovo.circuit.ncm.selector.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import java.util.Collections
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import unnamed.AvatarLoader
import unnamed.CallItemViewHolder
import rx.subscriptions.CompositeSubscription
import unnamed.SelectorItemClickListener
import androidx.recyclerview.widget.DiffUtil
import unnamed.LongClickHandler
import unnamed.MessageCountViewHolder
import unnamed.MessageSelectorItem
import unnamed.ParamFunction
import unnamed.SchedulerProvider
import unnamed.SelectorItem
import unnamed.SelectorMessageViewHolder
import unnamed.SelectorViewHolder
import unnamed.SimpleItemViewHolder
import unnamed.SpanFactory
import unnamed.TelephonyConversationViewHolder
import unnamed.isDurationPositive
import unnamed.minutesToMillis

class ConversationSelectorAdapter(
    private val avatarLoader: AvatarLoader,
    val schedulers: SchedulerProvider,
    private val click: ParamFunction<SelectorItem, Unit>,
    private val longClick: ParamFunction<SelectorItem, Boolean>,
    private val spanFactory: SpanFactory,
) : RecyclerView.Adapter<SelectorViewHolder>() {
    /**
     * Item rows come first and footers fill the positions from items.size upward, so getItemCount
     * is the sum of both lists.
     */
    internal val items: MutableList<SelectorItem> = Collections.synchronizedList(arrayListOf())
    internal val footers = arrayListOf<View>()
    internal val scratch = CompositeSubscription()

    override fun getItemCount(): Int {
        return items.size + footers.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past items.size is a footer. With 3 items and 2 footers, positions 3
        // and 4 report FOOTER.
        val type: SelectorItemType = if (items.size > position) items[position].type else SelectorItemType.FOOTER
        return type.ordinal
    }

    override fun onBindViewHolder(holder: SelectorViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is examined, and anything that is not a Payloads value leads to a
        // full bind.
        val payload = payloads.firstOrNull() as? Payloads

        // A holder that is not a SelectorMessageViewHolder cannot update just its time, so it is
        // fully rebound.
        if (payload == Payloads.TIME) {
            val vh = holder as? SelectorMessageViewHolder
            vh?.apply {
                time2.text = timestampFormatter.format(timestamp)
            }
                ?: onBindViewHolder(holder, position) // No more granular changed possible. Do full binding.
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // same enum constant.
        val itemType = SelectorItemType.values()[viewType]
        return when (itemType) {
            SelectorItemType.CALL -> CallItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.selector_message_item, parent, false),
                avatarLoader,
                spanFactory,
            )

            SelectorItemType.TEMPORARY, SelectorItemType.MESSAGE -> {
                SelectorMessageViewHolder.create(parent, avatarLoader, spanFactory)
            }

            SelectorItemType.FLAGGED -> MessageCountViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.selector_flagged_item, parent, false),
            )
            SelectorItemType.TELEPHONY -> TelephonyConversationViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.selector_message_item, parent, false),
                avatarLoader,
                spanFactory,
            )
            // Footers get an empty FrameLayout host, and the actual footer view is added at bind
            // time.
            SelectorItemType.FOOTER -> SimpleItemViewHolder(
                FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                },
            )
        }
    }

    override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
        if (holder is SimpleItemViewHolder) {
            // The footer index is the position minus the item count, so position 4 with 3 items
            // binds footers[1].
            val footer = footers[position - items.size]
            (footer.parent as ViewGroup?)?.removeAllViews()
            val itemView = (holder.itemView as? FrameLayout)
                ?: throw ClassCastException(
                    StringBuilder("Expected value type ")
                        .append(FrameLayout::class.java.canonicalName)
                        .append(". Actual is ")
                        .append(holder.itemView.javaClass.canonicalName)
                        .toString(),
                )

            itemView.removeAllViews()
            itemView.addView(footer)
        } else {
            val item = items[position]
            holder.bind(item)

            // Listeners are replaced on each bind because recycled holders show different items.
            holder.itemView.setOnClickListener(SelectorItemClickListener(click, item))
            holder.itemView.setOnLongClickListener(LongClickHandler(longClick, item))
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so an id does not follow an item when it moves.
        return position.toLong()
    }

    enum class Payloads {
        TIME,
    }

    /**
     * Old and new sizes and lookups both read the same items list.
     */
    class DiffCallback(
        internal val items: List<SelectorItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return items.size
        }

        override fun getNewListSize(): Int {
            return items.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val item = items[oldItemPosition]
            // A message item counts as the same only when isDurationPositive is false for now plus
            // the threshold minus its sortTime. Every other item type always counts as the same.
            val dateThreshold = if (item is MessageSelectorItem) {
                val time = item.sortTime
                val threshold = minutesToMillis(60)
                val durationToNow = Duration.ofMillis(Instant.now().toEpochMilli()).plusMillis(threshold)
                    .minus(Duration.ofMillis(time))

                !durationToNow.isDurationPositive()
            } else {
                true
            }
            return dateThreshold
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Every payload from this callback is TIME, which lets onBindViewHolder refresh only the
         * timestamp.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            return Payloads.TIME
        }
    }

    companion object
}
