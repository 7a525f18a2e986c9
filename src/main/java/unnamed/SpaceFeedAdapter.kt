/*
 * Backs a paged RecyclerView that lists a space's topics, with an optional block of drafts at the
 * top and date dividers between topics. getItemViewType maps each position to one of four row
 * kinds. onCreateViewHolder inflates the matching layout and resolves its child views by id.
 * onBindViewHolder fills the row from getItem(position) and wires its taps to SpaceFeedListener.
 * Draft and topic rows are read from the same paged list by their adapter position, and a null
 * item in that list marks a date divider.
 */
package unnamed

import androidx.paging.PagedListAdapter

import com.torrovo.circuit.R

import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import com.torrovo.circuit.details.model.SpaceUserRoleType
import kotlin.jvm.internal.Ref

/**
 * draftCount is never reassigned within this class. It decides how many positions after the title
 * are drafts, and when it is 0 no title or draft rows appear.
 */
class SpaceFeedAdapter(
    private val listener: SpaceFeedListener,
    private val spanFactory: SpanFactory,
    private val avatarDelegate: AvatarViewHelper,
    private var draftCount: Int
) : PagedListAdapter<SpaceTopicListItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Receives the user actions the topic rows report. onTopicClicked comes from the likes count,
     * onItemClicked from a tap on a whole topic row, onTopicPinned from a moderator's pin toggle,
     * and onTopicMenuClicked from the flag button, which it also gets as the anchor view.
     */
    interface SpaceFeedListener {
        fun onTopicClicked(topicId: String)
        fun onItemClicked(spaceTopic: SpaceTopicListItem)
        fun onTopicLiked(topicId: String, add: Boolean, onComplete: CompletionCallback)
        fun onTopicPinned(topicId: String, pin: Boolean)
        fun onTopicMenuClicked(topicId: String, anchor: View?)
    }
    /**
     * These four values only need to differ from each other. getItemViewType returns them and both
     * onCreateViewHolder and onBindViewHolder switch on them, so a new row kind must be added in
     * all three places.
     */
    private val DATE_TYPE = 0
    private val TOPIC_TYPE = 1
    private val DRAFTS_TITLE_TYPE = 2
    private val DRAFT_TYPE = 3
    /**
     * Read only when a topic row is bound. Changing it shows or hides flag buttons on rows bound
     * afterwards, not on rows already on screen.
     */
    var isEditable = false

    companion object {
        /**
         * Rows count as the same item when their topicId matches, and their content as unchanged
         * when equals reports the items equal. An item with the same topicId that differs by
         * equals is rebound in place, not removed and re-added.
         */
        val diffCallback = object : DiffUtil.ItemCallback<SpaceTopicListItem>() {
            override fun areItemsTheSame(oldItem: SpaceTopicListItem, newItem: SpaceTopicListItem) =
                    oldItem.topicId == newItem.topicId

            override fun areContentsTheSame(
                oldItem: SpaceTopicListItem,
                newItem: SpaceTopicListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Checks run in order. With draftCount 2, position 0 is the drafts title and 1 and 2 are
     * drafts; from 3 on, a null item gives a date divider and any other item a topic. With
     * draftCount 0 only the last two checks apply.
     */
    override fun getItemViewType(position: Int) = when {
        draftCount > 0 && position == 0 -> DRAFTS_TITLE_TYPE
        draftCount > 0 && position in 1..draftCount -> DRAFT_TYPE
        getItem(position) == null -> DATE_TYPE
        else -> TOPIC_TYPE
    }

    /**
     * For topic and draft rows each child view is looked up by id, and a missing one throws
     * NullPointerException naming its resource. A layout edit that drops or renames a view
     * therefore fails here, when the row is created, not later at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        // Fails the same way a generated view binding does when a child view is missing
        fun missingView(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Any view type not listed below throws IllegalStateException.
        return when (viewType) {
            DATE_TYPE -> DateDividerViewHolder(
                inflater.inflate(
                    R.layout.topic_listing_item_date,
                    parent,
                    false
                )
            )
            DRAFTS_TITLE_TYPE -> DraftsTitleViewHolder(
                inflater.inflate(
                    R.layout.space_feed_drafts_title,
                    parent,
                    false
                )
            )
            TOPIC_TYPE -> {
                val view = inflater.inflate(
                    R.layout.space_feed_item_topic,
                    parent,
                    false
                )
                val flagButton = view.findViewById<ImageView>(R.id.flagButton)
                    ?: missingView(view, R.id.flagButton)
                val lastUpdateCreator = view.findViewById<TextView>(R.id.lastUpdateCreator)
                    ?: missingView(view, R.id.lastUpdateCreator)
                val lastUpdateTime = view.findViewById<TextView>(R.id.lastUpdateTime)
                    ?: missingView(view, R.id.lastUpdateTime)
                val likes = view.findViewById<TextView>(R.id.likes)
                    ?: missingView(view, R.id.likes)
                val pinButton = view.findViewById<ImageView>(R.id.pinButton)
                    ?: missingView(view, R.id.pinButton)
                val reactions = view.findViewById<TextView>(R.id.reactions)
                    ?: missingView(view, R.id.reactions)
                val subtypeIcon = view.findViewById<ImageView>(R.id.subtype_icon)
                    ?: missingView(view, R.id.subtype_icon)
                val topicActions = view.findViewById<LinearLayout>(R.id.topicActions)
                    ?: missingView(view, R.id.topicActions)
                val topicAvatar = view.findViewById<ImageView>(R.id.topicAvatar)
                    ?: missingView(view, R.id.topicAvatar)
                val topicTitle = view.findViewById<TextView>(R.id.topicTitle)
                    ?: missingView(view, R.id.topicTitle)
                val updateIndicator = view.findViewById<ImageView>(R.id.updateIndicator)
                    ?: missingView(view, R.id.updateIndicator)
                // The layout's root view must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val binding = TopicBinding(
                    view as ConstraintLayout,
                    flagButton,
                    lastUpdateCreator,
                    lastUpdateTime,
                    likes,
                    pinButton,
                    reactions,
                    subtypeIcon,
                    topicActions,
                    topicAvatar,
                    topicTitle,
                    updateIndicator
                )
                // Topic holders get only avatarDelegate. Draft holders also carry spanFactory,
                // which the draft binding passes to CircuitContentTagHandler.
                TopicDividerViewHolder(
                    binding,
                    avatarDelegate
                )
            }
            DRAFT_TYPE -> {
                val view = inflater.inflate(
                    R.layout.space_feed_draft_item_topic,
                    parent,
                    false
                )
                val draftIndicator = view.findViewById<ImageView>(R.id.draftIndicator)
                    ?: missingView(view, R.id.draftIndicator)
                val draftLabel = view.findViewById<TextView>(R.id.draftLabel)
                    ?: missingView(view, R.id.draftLabel)
                val subtypeIcon = view.findViewById<ImageView>(R.id.subtype_icon)
                    ?: missingView(view, R.id.subtype_icon)
                val topicAvatar = view.findViewById<ImageView>(R.id.topicAvatar)
                    ?: missingView(view, R.id.topicAvatar)
                val topicTitle = view.findViewById<TextView>(R.id.topicTitle)
                    ?: missingView(view, R.id.topicTitle)
                val updateIndicator = view.findViewById<ImageView>(R.id.updateIndicator)
                    ?: missingView(view, R.id.updateIndicator)
                val binding = DraftBinding(
                    view as ConstraintLayout,
                    draftIndicator,
                    draftLabel,
                    subtypeIcon,
                    topicAvatar,
                    topicTitle,
                    updateIndicator
                )
                DraftViewHolder(
                    binding,
                    spanFactory,
                    avatarDelegate
                )
            }
            else -> throw IllegalStateException("Unhandled view type")
        }
    }

    /**
     * Re-derives the row kind from the position and casts the holder to the class
     * onCreateViewHolder made for that kind. A mismatch throws ClassCastException naming the
     * expected class and the actual holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The drafts title row has no per-item data to bind.
            DRAFTS_TITLE_TYPE -> {
            }
            TOPIC_TYPE -> {
                val topicHolder = holder as? TopicDividerViewHolder
                    ?: throw ClassCastException(
                        "Expected value type " + TopicDividerViewHolder::class.java.name + ". Actual is " + holder
                    )
                // getItemViewType picks TOPIC_TYPE only for a non-null item, and let still skips
                // binding when the item is null.
                val topicItem = getItem(position)
                // Read once here, so the flag button's visibility reflects isEditable at the
                // moment of binding.
                val hasEditControls = isEditable
                topicItem?.let {
                    val binding = topicHolder.binding
                    val context = topicHolder.itemView.context
                    topicHolder.avatarDelegate.setIconStyle(binding.subtypeIcon, topicItem.iconType)
                    binding.topicTitle.text = topicItem.topicName
                    binding.lastUpdateTime.text = topicHolder.formatter.format(topicItem.lastReactionTime)
                    binding.updateIndicator.visibility = if (topicItem.hasNewContent) View.VISIBLE else View.GONE

                    // Negative reply counts are shown as 0. A count of 1 gets the singular string
                    // and 5 gets the plural one. A count of 0 or -2 gets the plural string with 0,
                    // and the view is hidden.
                    val reactionCount = topicItem.numberOfReplies.coerceAtLeast(0)
                    val reactionsText = if (reactionCount == 1) {
                        "$reactionCount " + context.getString(R.string.res_SpaceTopicReactionOnce)
                    } else {
                        "$reactionCount " + context.getString(R.string.res_SpaceTopicReactionMoreThanOnce)
                    }
                    binding.reactions.text = reactionsText
                    binding.reactions.visibility = if (reactionCount != 0) View.VISIBLE else View.GONE

                    // Likes are not clamped. A count of 1 uses the singular string and any other
                    // value the plural one. The count shows only when above 0, so 0 and negative
                    // counts hide it.
                    val likeCount = topicItem.numberOfLikes
                    val likesText = if (likeCount == 1) {
                        "$likeCount " + context.getString(R.string.res_SpaceTopicLikedOnce)
                    } else {
                        "$likeCount " + context.getString(R.string.res_SpaceTopicLikedMoreThanOnce)
                    }
                    binding.likes.text = likesText
                    binding.likes.visibility = if (likeCount > 0) View.VISIBLE else View.GONE

                    // Topics without replies show their creator, others the author of the last reply
                    val creatorText = when {
                        // The raw numberOfReplies decides between created and last-reply text, so
                        // a negative count is treated like no replies. Own topics use strings
                        // without a name. With isSentByMe false and 3 replies, the text is
                        // res_SpaceTopicLastReplyBy filled with lastUpdateCreator.
                        topicItem.isSentByMe -> if (topicItem.numberOfReplies < 1) {
                            context.getString(R.string.res_TopicCreatedByYou)
                        } else {
                            context.getString(R.string.res_SpaceTopicLastReplyByYou)
                        }
                        topicItem.numberOfReplies < 1 ->
                            context.getString(R.string.res_TopicCreatedBy, topicItem.lastUpdateCreator)
                        else ->
                            context.getString(R.string.res_SpaceTopicLastReplyBy, topicItem.lastUpdateCreator)
                    }
                    binding.lastUpdateCreator.text = creatorText
                    topicHolder.avatarDelegate.setAvatar(binding.topicAvatar, topicItem.creator)

                    // Tapping the likes count opens the topic through onTopicClicked. A tap on the
                    // whole row instead hands the item itself to onItemClicked.
                    binding.likes.setOnClickListener { listener.onTopicClicked(topicItem.topicId) }
                    binding.root.setOnClickListener { listener.onItemClicked(topicItem) }
                    // A tap on the row's actions likes the topic, or takes the like back.
                    val isLiked = Ref.BooleanRef().apply { element = topicItem.isLiked }
                    binding.topicActions.setOnClickListener(
                        PinClickListener(true, listener, topicItem, isLiked, PinButtonCallback(topicHolder, isLiked, listener, topicItem))
                    )

                    // isPinned is a local captured by togglePin. Each bind restarts it from
                    // topicItem.isPinned, so a toggle only lasts until the row is bound again.
                    var isPinned = topicItem.isPinned
                    val isModerator = topicItem.userRole == SpaceUserRoleType.MODERATOR
                    // Only moderators may pin; others just see an existing pin
                    if (!isModerator && !isPinned) {
                        binding.pinButton.visibility = View.GONE
                    } else {
                        binding.pinButton.visibility = View.VISIBLE
                        binding.pinButton.isSelected = isPinned
                    }
                    // Flips the local state, updates the button, then reports the new value.
                    // Starting unpinned, one tap selects the button and calls
                    // onTopicPinned(topicId, true); a second tap calls it with false.
                    val togglePin = {
                        isPinned = !isPinned
                        binding.pinButton.isSelected = isPinned
                        listener.onTopicPinned(topicItem.topicId, isPinned)
                    }
                    // A non-moderator sees the button on a pinned topic, but tapping it does
                    // nothing.
                    binding.pinButton.setOnClickListener {
                        if (isModerator) {
                            togglePin()
                        }
                    }

                    val flagButton = binding.flagButton
                    // INVISIBLE, unlike the GONE used elsewhere in this row, keeps the button's
                    // space. The row's layout therefore stays the same whatever isEditable is.
                    flagButton.visibility = if (hasEditControls) View.VISIBLE else View.INVISIBLE
                    flagButton.isSelected = topicItem.isFlagged
                    // The tapped flag button itself is passed as the menu anchor.
                    flagButton.setOnClickListener { listener.onTopicMenuClicked(topicItem.topicId, it) }
                }
            }
            DRAFT_TYPE -> {
                val draftHolder = holder as? DraftViewHolder
                    ?: throw ClassCastException(
                        "Expected value type " + DraftViewHolder::class.java.name + ". Actual is " + holder
                    )
                val draft = getItem(position)
                if (draft != null) {
                    val binding = draftHolder.binding
                    binding.topicTitle.text = draft.topicName
                    // Drafts without a topic id are new posts, the others are replies
                    val label = if (draft.topicId.isEmpty()) {
                        draftHolder.itemView.context.getString(R.string.res_NewPost)
                    } else {
                        // For a reply draft, the HTML content is parsed with
                        // CircuitContentTagHandler and its spans are processed by SpannableUtil.
                        // Its text is then appended to the res_NewReply string after " - ".
                        val handler = CircuitContentTagHandler(true, draftHolder.spanFactory)
                        val content = SpannableString(Html.fromHtml("<inject/>${draft.content}", null, handler))
                        SpannableUtil.processSpans(content)
                        draftHolder.itemView.context.getString(R.string.res_NewReply) + " - " + content
                    }
                    binding.draftLabel.text = label
                    draftHolder.avatarDelegate.setAvatar(binding.topicAvatar, draft.creator)
                    binding.updateIndicator.visibility = if (draft.hasNewContent) View.VISIBLE else View.GONE
                    binding.root.setOnClickListener(UpdateIndicatorClickListener(draftHolder, draft, listener))
                    draftHolder.avatarDelegate.setIconStyle(binding.subtypeIcon, draft.iconType)
                }
            }
            DATE_TYPE -> {
                val dateHolder = holder as? DateDividerViewHolder
                    ?: throw ClassCastException(
                        "Expected value type " + DateDividerViewHolder::class.java.name + ". Actual is " + holder
                    )
                // The date header shows the time of the topic below it
                val topicItem = if (position + 1 < itemCount) getItem(position + 1) else null
                // When the divider is the last row, or the next item is null, setDate receives 0L.
                // For example, with itemCount 10, position 9 has no row below it.
                val time = topicItem?.lastReactionTime ?: 0L
                dateHolder.setDate(time)
            }
        }
    }
}
