/*
 * Shows search results in a RecyclerView, with MsContact, user, conversation and title rows.
 * Layout resource ids serve as view types. getItemViewType maps each item to a layout,
 * onCreateViewHolder inflates that layout into the holder class paired with it, and
 * onBindViewHolder casts the holder and the item back and fills the views. An empty list still
 * yields one row, the no-result placeholder. Callers fill the public items list directly, and this
 * class never calls a notify method.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.PresenceState

class SearchResultAdapter(
    context: Context,
    private val avatarLoader: AvatarLoader,
    private val avatarFactory: AvatarFactory,
    private val itemClickListener: (SearchItem) -> Unit,
    private val appResources: AppResources,
    private val spanFactory: SpanFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once from the constructor context and reused for every inflation in
     * onCreateViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Mutable and public, with no setter logic, so any change only shows once the caller notifies
     * the adapter.
     */
    val items: MutableList<SearchItem> = ArrayList()

    /**
     * The returned value is the layout id itself, so onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        // With no items, getItemCount reports 1, so position 0 is the placeholder and items must
        // not be indexed.
        if (items.isEmpty()) {
            return R.layout.search_no_result
        }
        val item = items[position]
        // Any SearchItem subtype not listed here reaches the else branch and throws.
        return when (item) {
            is SearchItem.MsContactSearchItem -> R.layout.search_result_ms_contact
            is SearchItem.UserSearchItem -> R.layout.search_result_user
            is SearchItem.ConversationSearchItem -> R.layout.conversation_selector_item
            is SearchItem.TitleSearchItem -> R.layout.search_result_separator
            else -> throw IllegalArgumentException("unknown item")
        }
    }

    /**
     * For example, 0 items gives 1 (the placeholder row) and 3 items gives 3.
     */
    override fun getItemCount(): Int {
        // we have fake item NO RESULTS
        return if (items.isNotEmpty()) items.size else 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same value that onCreateViewHolder received, so each branch expects
        // the holder class created for that layout.
        when (getItemViewType(position)) {
            R.layout.search_result_user -> {
                // A safe cast plus an explicit throw, so a mismatch reports both the expected and
                // the actual class names.
                val typedHolder = viewHolder as? SearchUserViewHolder
                    ?: throw ClassCastException(
                        "Expected value type ${SearchUserViewHolder::class.java.canonicalName}" +
                                ". Actual is ${viewHolder.javaClass.canonicalName}"
                    )
                val item = items[position]
                with(typedHolder) {
                    if (item is SearchItem.UserSearchItem) {
                        bindItem(item)
                        // Builds a SMALL avatar for the user, using the holder's avatarTextSize,
                        // and loads it into the holder's avatarView.
                        avatarLoader.loadAvatar(
                            avatarFactory.getUserAvatar(
                                item.user,
                                AvatarSize.SMALL,
                                avatarTextSize
                            ), avatarView
                        )
                        nameView.text = ConversationUtils.getUserDisplayName(appResources, item.user, false)
                        // Sets the start drawable to the green ball only when presence is
                        // AVAILABLE and to 0 otherwise, so a recycled holder drops the previous
                        // user's ball.
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (item.user.userPresenceState.state == PresenceState.AVAILABLE) R.drawable.green_ball else 0,
                            0,
                            0,
                            0
                        )
                    } else {
                        throw ClassCastException(
                            "Expected value type ${SearchItem.UserSearchItem::class.java.canonicalName}" +
                                    ". Actual is ${item?.javaClass?.canonicalName}"
                        )
                    }
                }
            }
            R.layout.search_result_separator -> {
                val typedHolder = viewHolder as? SearchResultViewHolder
                    ?: throw ClassCastException(
                        "Expected value type ${SearchResultViewHolder::class.java.canonicalName}" +
                                ". Actual is ${viewHolder.javaClass.canonicalName}"
                    )
                val item = items[position]
                with(typedHolder) {
                    if (item is SearchItem.TitleSearchItem) {
                        // nameResId is a string resource id, which setText(Int) resolves to text.
                        titleView.setText(item.nameResId)
                    } else {
                        throw ClassCastException(
                            "Expected value type ${SearchItem.TitleSearchItem::class.java.canonicalName}" +
                                    ". Actual is ${item?.javaClass?.canonicalName}"
                        )
                    }
                }
            }
            R.layout.search_result_ms_contact -> {
                val typedHolder = viewHolder as? SearchContactViewHolder
                    ?: throw ClassCastException(
                        "Expected value type ${SearchContactViewHolder::class.java.canonicalName}" +
                                ". Actual is ${viewHolder.javaClass.canonicalName}"
                    )
                val item = items[position]
                with(typedHolder) {
                    if (item is SearchItem.MsContactSearchItem) {
                        bindItem(item)
                        val contact = item.contact

                        // Same avatar path as for users, but built from the contact with the
                        // getMsContactAvatar variant.
                        avatarLoader.loadAvatar(
                            avatarFactory.getMsContactAvatar(
                                contact,
                                AvatarSize.SMALL,
                                avatarTextSize,
                                false
                            ), avatarView
                        )
                        nameView.text = contact.displayName
                        // Both branches set visibility because holders are recycled; a null or
                        // blank job title hides the line, and any other value shows it.
                        if (contact.jobTitle.isNullOrBlank()) {
                            descriptionView.visibility = View.GONE
                        } else {
                            descriptionView.visibility = View.VISIBLE
                            descriptionView.text = item.contact.jobTitle
                        }
                    } else {
                        throw ClassCastException(
                            "Expected value type ${SearchItem.MsContactSearchItem::class.java.canonicalName}" +
                                    ". Actual is ${item?.javaClass?.canonicalName}"
                        )
                    }
                }
            }
            // The placeholder layout is static, so there is nothing to bind.
            R.layout.search_no_result -> {
            }
            R.layout.conversation_selector_item -> {
                val typedHolder = viewHolder as? ConversationSelectorViewHolder
                    ?: throw ClassCastException(
                        "Expected value type ${ConversationSelectorViewHolder::class.java.canonicalName}" +
                                ". Actual is ${viewHolder.javaClass.canonicalName}"
                    )

                val item = items[position]
                // Checked outside with() so that item is smart-cast to ConversationSearchItem in
                // the block below.
                if (item !is SearchItem.ConversationSearchItem) {
                    throw ClassCastException(
                        "Expected value type ${SearchItem.ConversationSearchItem::class.java.canonicalName}" +
                                ". Actual is ${item?.javaClass?.canonicalName}"
                    )
                }
                with(typedHolder) {
                    bindItem(item)
                    val conversation = item.conversation
                    // a preset avatar wins over one built from the conversation
                    val avatar = item.avatar
                        ?: avatarFactory.getConversationAvatar(conversation, AvatarSize.SMALL, avatarTextSize)
                    avatarLoader.loadAvatar(avatar, avatarView)
                    // The icon's style comes from getConversationTypeIconStyle(conversation), and
                    // the icon is set on conversationTypeView by conversation.type.
                    setConversationTypeIcon(
                        conversationTypeView,
                        conversation.type,
                        getConversationTypeIconStyle(conversation)
                    )
                    nameView.text = getConversationTitle(conversation, appResources)
                    // Presence is shown only when the conversation has a peer user. Otherwise the
                    // drawables are cleared, so a recycled row loses its ball.
                    if (conversation.peerUser != null) {
                        val peerUserPresenceState = conversation.peerUser.userPresenceState.state
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (peerUserPresenceState == PresenceState.AVAILABLE) R.drawable.green_ball else 0,
                            0,
                            0,
                            0
                        )
                    } else {
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // With a top-level item, the row shows its spannable short description plus
                    // start and end icons; without one, the text and all drawables are cleared.
                    val topLevelItem = conversation.topLevelItem
                    if (topLevelItem != null) {
                        lastItemView.setText(
                            getShortDescription(conversation, itemView.context, topLevelItem, appResources, spanFactory),
                            TextView.BufferType.SPANNABLE
                        )
                        // The non-relative variant places the start icon on the left and the end
                        // icon on the right, whatever the layout direction.
                        lastItemView.setCompoundDrawablesWithIntrinsicBounds(
                            getItemStartIcon(topLevelItem),
                            0,
                            getItemEndIcon(topLevelItem),
                            0
                        )
                    } else {
                        lastItemView.text = ""
                        lastItemView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // The holder's dateFormatter formats lastItemModificationTime, whatever it
                    // returns.
                    timeView.text = dateFormatter.format(conversation.lastItemModificationTime)
                }
            }
            else -> throw IllegalArgumentException("unknown viewType")
        }
    }

    /**
     * Each layout id maps to one holder class. The separator and placeholder holders get only the
     * inflated view, while the others also get the avatar helpers and the click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.search_result_user -> SearchUserViewHolder(
                inflater.inflate(viewType, parent, false),
                avatarLoader,
                avatarFactory,
                itemClickListener,
                appResources
            )
            R.layout.search_result_separator -> SearchResultViewHolder(
                inflater.inflate(
                    viewType,
                    parent,
                    false
                )
            )
            R.layout.search_result_ms_contact -> SearchContactViewHolder(
                inflater.inflate(viewType, parent, false),
                avatarLoader,
                avatarFactory,
                itemClickListener
            )
            // Inflates the no-result layout by its constant, which is the same value as viewType
            // on this branch.
            R.layout.search_no_result -> EmptyViewHolder(
                inflater.inflate(
                    R.layout.search_no_result,
                    parent,
                    false
                )
            )
            R.layout.conversation_selector_item -> ConversationSelectorViewHolder(
                inflater.inflate(viewType, parent, false),
                avatarLoader,
                avatarFactory,
                itemClickListener,
                appResources,
                spanFactory
            )
            else -> throw IllegalArgumentException("unknown viewType")
        }
    }


}
