/*
 * Holds one row of a thread list: a message or reply with its text, time, likes and flags, author,
 * tags, poll and shared previews. equals, hashCode and toString are written out by hand over all
 * thirty-three constructor fields, and copy passes each field back to the constructor. Many fields
 * are var. An item kept in a hash set or used as a map key must therefore not change while stored,
 * or its hash stops matching its slot.
 */
package unnamed

import com.torrovo.circuit.common.IconType
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.focusedmode.data.model.ThreadListItemStatus
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.sdk.model.RequestDirection
import net.mirivio.protobuf.user.User

class ThreadListItem(
    val isNotReply: Boolean,
    val title: String,
    val topicId: String,
    val itemId: String,
    var content: String,
    val isComplex: Boolean,
    val attachments: List<ThreadAttachmentItem>,
    var creationTimeMs: Long,
    var itemType: SpaceSubType = SpaceSubType.UNKNOWN,
    var iconType: IconType = IconType.DEFAULT,
    val status: ThreadListItemStatus,
    var numberOfLikes: Int,
    var isLiked: Boolean,
    var isFlagged: Boolean,
    var isGoodAnswer: Boolean = false,
    val isSentByMe: Boolean,
    val isUserContentModerator: Boolean,
    val user: User?,
    val allowEditing: Boolean,
    var hasRoundedCorners: Boolean = false,
    var isNewMessage: Boolean,
    var isShowMore: Boolean = false,
    var direction: RequestDirection? = null,
    var isSubtitle: Boolean = false,
    var isQuestionSectionReply: Boolean = false,
    var subtitleText: String? = null,
    var tags: List<String>?,
    var contentTags: List<String>?,
    var hasTagsCreationPermission: Boolean = false,
    var poll: PollData? = null,
    var question: BestAnswerIds? = null,
    var sharedItems: List<CircuitSharedPreview>? = null,
    var internetSharedPreviews: List<InternetSharedPreview>? = null
) {

    /**
     * Compares fields in declaration order and returns at the first difference. Two nullable
     * fields count as equal when both are null, and lists compare by contents.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference: equal at once, without comparing any field.
        if (this === other) return true
        // The class is final, so this check admits only ThreadListItem instances.
        if (other !is ThreadListItem) return false

        if (isNotReply != other.isNotReply) return false
        if (title != other.title) return false
        if (topicId != other.topicId) return false
        if (itemId != other.itemId) return false
        if (content != other.content) return false
        if (isComplex != other.isComplex) return false
        // Lists are equal when they have the same size and equal elements in the same order, so
        // reordering attachments makes items unequal.
        if (attachments != other.attachments) return false
        if (creationTimeMs != other.creationTimeMs) return false
        if (itemType != other.itemType) return false
        if (iconType != other.iconType) return false
        if (status != other.status) return false
        if (numberOfLikes != other.numberOfLikes) return false
        if (isLiked != other.isLiked) return false
        if (isFlagged != other.isFlagged) return false
        if (isGoodAnswer != other.isGoodAnswer) return false
        if (isSentByMe != other.isSentByMe) return false
        if (isUserContentModerator != other.isUserContentModerator) return false
        if (user != other.user) return false
        if (allowEditing != other.allowEditing) return false
        if (hasRoundedCorners != other.hasRoundedCorners) return false
        if (isNewMessage != other.isNewMessage) return false
        if (isShowMore != other.isShowMore) return false
        if (direction != other.direction) return false
        if (isSubtitle != other.isSubtitle) return false
        if (isQuestionSectionReply != other.isQuestionSectionReply) return false
        if (subtitleText != other.subtitleText) return false
        if (tags != other.tags) return false
        if (contentTags != other.contentTags) return false
        if (hasTagsCreationPermission != other.hasTagsCreationPermission) return false
        if (poll != other.poll) return false
        if (question != other.question) return false
        if (sharedItems != other.sharedItems) return false
        if (internetSharedPreviews != other.internetSharedPreviews) return false

        return true
    }

    /**
     * Folds each field into the result by multiplying by 31 and adding the field's hash. Booleans
     * count as 1 or 0, and null counts as 0. Items that are equal therefore always get the same
     * hash, and Int overflow simply wraps. For example, isNotReply true starts at 1, and a title
     * of "a" (hash 97) then gives 31 + 97 = 128.
     */
    override fun hashCode(): Int {
        var result = if (isNotReply) 1 else 0
        result = 31 * result + title.hashCode()
        result = 31 * result + topicId.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (if (isComplex) 1 else 0)
        result = 31 * result + attachments.hashCode()
        // Long.hashCode folds the high half onto the low half, so a time below 2^31 such as 5000
        // contributes 5000.
        result = 31 * result + creationTimeMs.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + iconType.hashCode()
        result = 31 * result + status.hashCode()
        // An Int's hash is its own value, so 3 likes add 3.
        result = 31 * result + numberOfLikes.hashCode()
        result = 31 * result + (if (isLiked) 1 else 0)
        result = 31 * result + (if (isFlagged) 1 else 0)
        result = 31 * result + (if (isGoodAnswer) 1 else 0)
        result = 31 * result + (if (isSentByMe) 1 else 0)
        result = 31 * result + (if (isUserContentModerator) 1 else 0)
        // A missing user adds 0, the same as a user whose own hash is 0.
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (if (allowEditing) 1 else 0)
        result = 31 * result + (if (hasRoundedCorners) 1 else 0)
        result = 31 * result + (if (isNewMessage) 1 else 0)
        result = 31 * result + (if (isShowMore) 1 else 0)
        result = 31 * result + (direction?.hashCode() ?: 0)
        result = 31 * result + (if (isSubtitle) 1 else 0)
        result = 31 * result + (if (isQuestionSectionReply) 1 else 0)
        result = 31 * result + (subtitleText?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (contentTags?.hashCode() ?: 0)
        result = 31 * result + (if (hasTagsCreationPermission) 1 else 0)
        result = 31 * result + (poll?.hashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (sharedItems?.hashCode() ?: 0)
        result = 31 * result + (internetSharedPreviews?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in the same order as equals, and lists print through their own toString.
     */
    override fun toString(): String = StringBuilder()
        .append("ThreadListItem(isNotReply=").append(isNotReply)
        .append(", title=").append(title)
        .append(", topicId=").append(topicId)
        .append(", itemId=").append(itemId)
        .append(", content=").append(content)
        .append(", isComplex=").append(isComplex)
        .append(", attachments=").append(attachments)
        .append(", creationTimeMs=").append(creationTimeMs)
        .append(", itemType=").append(itemType)
        .append(", iconType=").append(iconType)
        .append(", status=").append(status)
        .append(", numberOfLikes=").append(numberOfLikes)
        .append(", isLiked=").append(isLiked)
        .append(", isFlagged=").append(isFlagged)
        .append(", isGoodAnswer=").append(isGoodAnswer)
        .append(", isSentByMe=").append(isSentByMe)
        .append(", isUserContentModerator=").append(isUserContentModerator)
        .append(", user=").append(user)
        .append(", allowEditing=").append(allowEditing)
        .append(", hasRoundedCorners=").append(hasRoundedCorners)
        .append(", isNewMessage=").append(isNewMessage)
        .append(", isShowMore=").append(isShowMore)
        .append(", direction=").append(direction)
        .append(", isSubtitle=").append(isSubtitle)
        .append(", isQuestionSectionReply=").append(isQuestionSectionReply)
        .append(", subtitleText=").append(subtitleText)
        .append(", tags=").append(tags)
        .append(", contentTags=").append(contentTags)
        .append(", hasTagsCreationPermission=").append(hasTagsCreationPermission)
        .append(", poll=").append(poll)
        .append(", question=").append(question)
        .append(", sharedItems=").append(sharedItems)
        .append(", internetSharedPreviews=").append(internetSharedPreviews)
        .append(")")
        .toString()

    /** A new item with the same values in every field; changing the copy leaves this one as it is. */
    fun copy(): ThreadListItem = ThreadListItem(
        isNotReply, title, topicId, itemId, content, isComplex, attachments, creationTimeMs, itemType,
        iconType, status, numberOfLikes, isLiked, isFlagged, isGoodAnswer, isSentByMe,
        isUserContentModerator, user, allowEditing, hasRoundedCorners, isNewMessage, isShowMore,
        direction, isSubtitle, isQuestionSectionReply, subtitleText, tags, contentTags,
        hasTagsCreationPermission, poll, question, sharedItems, internetSharedPreviews
    )
}
