/*
 * Turns space items into ThreadListItem rows for a thread view and arranges them into the final
 * list. toThreadItem does the per-item work: it picks the subject by subtype, rewrites and
 * linkifies the HTML, and maps attachments, status, poll, question and previews. It also decides
 * whether the item counts as new against lastSeenTime. buildThreadList merges and sorts replies,
 * inserts the load-more placeholders made by toPlaceholder, puts the topic first and frames best
 * answers with headers after it. The current user and the moderator flag are read once in the
 * constructor and reused for every item.
 */
package unnamed

import com.torrovo.circuit.common.IconType
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.focusedmode.data.model.ThreadListItemStatus
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.ContainerType
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.SubType
import com.torrovo.circuit.sdk.model.GetTopicWithRepliesResult
import com.torrovo.circuit.sdk.model.RequestDirection
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.space.Spaces.Attachment
import net.mirivio.protobuf.space.Spaces.SpaceItem
import net.mirivio.protobuf.user.User

class ThreadListItemMapper(private val userSvc: UserSearchService, private val appResources: AppResources, userProfileSvc: UserProfileService) {

    /**
     * Read once here; it also stands in as the creator when the user cache has no entry.
     */
    private val currentUser: User? = userProfileSvc.getLocalUser().value
    /**
     * The !! requires the permission value to be present at construction; otherwise the
     * constructor throws NullPointerException.
     */
    private val contentModerator: Boolean = userProfileSvc.hasPermission(SystemPermission.CONTENT_MODERATOR).value!!
    /**
     * Zero marks every item as new; otherwise an item is new only if someone else created it after
     * this time. Example: with 1000, another user's item created at 1500 is new, but one created
     * at 900, or any of the user's own items, is not.
     */
    var lastSeenTime: Long = 0

    /**
     * Changes the given item in place before converting it, so the caller's SpaceItem loses its
     * content and id; userData must be non-null. The resulting row is marked as show-more and
     * carries the load direction.
     */
    fun toPlaceholder(item: SpaceItem, direction: RequestDirection): ThreadListItem {
        // Strip the item down so it only serves as a load-more placeholder
        item.content = ""
        item.itemId = ""
        item.topic?.subject = null
        item.reply?.parentTopicId = null
        item.complex = false
        item.userData.flagged = false

        return toThreadItem(item).apply {
            this.isShowMore = true
            this.direction = direction
        }
    }

    /**
     * Builds a subtitle-only row whose other fields are empty or -1 placeholders.
     */
    fun createHeader(subtitleText: String): ThreadListItem {
        return ThreadListItem(
            false, "", "", "", "", false, emptyList(), -1L, SpaceSubType.UNKNOWN, IconType.DEFAULT, ThreadListItemStatus.CREATED,
            -1, false, false, false, false, false, null, false, false, false,
            tags = null, contentTags = null
        ).also {
            it.isSubtitle = true
            it.subtitleText = subtitleText
        }
    }

    /**
     * Example: size 3 gives "3 " followed by the plural text for 3, then an all-replies header.
     * Callers put index 0 before the answers and index 1 after them.
     */
    fun createBestAnswerHeaders(size: Int): List<ThreadListItem> {
        val headerText = StringBuilder().append(size).append(' ')
            .append(appResources.getPluralString(PluralStringIds.goodAnswer, size)).toString()
        val repliesText = appResources.getString(StringResourceIds.res_AllReplies)
        return listOf(createHeader(headerText), createHeader(repliesText))
    }

    fun toThreadItem(item: SpaceItem, votedPollOptionIDs: List<String>? = null): ThreadListItem {
        val creator = userSvc.getUserFromCache(item.creatorId).value ?: currentUser
        val isOriginalTopic = item.reply == null
        val isThreadCreatedByUser = item.creatorId == currentUser?.userId
        val subtype = ConversationUtils.toSpaceSubType(item.subType)
        // Ordinal 3 is the poll subtype, ordinal 2 the question subtype
        val subject = when (subtype.ordinal) {
            3 -> item.poll?.subject ?: ""
            2 -> item.question?.subject ?: ""
            else -> item.topic?.subject ?: ""
        }

        val parentTopicId = item.reply?.parentTopicId ?: ""
        val itemId = item.itemId
        val contentStr = item.content
        var content = ""
        val isComplex = isOriginalTopic && item.complex

        if (contentStr != null) {
            content = Regex("href=\"//").replace(contentStr) { "href=\"https://" }
            if (!isComplex) {
                // Swaps one colour value for another, ignoring case, and only in non-complex
                // content.
                var replaced: String = content.replace("#2f7d00", "#88c541", true)
                // Turn bare URLs into links only when the content has no links or media of its own
                if (!replaced.contains("<a ") && !replaced.contains("<iframe") && !replaced.contains("<video") && !replaced.contains("<img")) {
                    // The LinkedHashSet removes duplicate URLs. All of them are then wrapped in one
                    // pass, longest first, so a URL that is part of a longer one is not wrapped again.
                    val split = LinkedHashSet<String>()
                    // Candidates are words longer than 8 characters that contain any URL prefix
                    // from CssPatterns.
                    for (split_elem: String in (CssPatterns.WORD_SEPARATOR.split(content, 0)).filter { t: String -> (t.length > 0) && (t.length > 8) && (CssPatterns.URL_PREFIXES.any { t.contains(it) }) }) {
                        split.add(split_elem)
                    }
                    if (split.isNotEmpty()) {
                        val urlPattern = Regex(split.sortedByDescending { it.length }.joinToString("|") { Regex.escape(it) })
                        // The href value is attribute-escaped; the visible link text is inserted
                        // as it is.
                        replaced = urlPattern.replace(replaced) { m ->
                            val value = m.value
                            "<a style=\"color:#88c541;\" href=\"" + escapeAttributeValue(value) + "\" target=\"_blank\">" + value + "</a>"
                        }
                    }
                }
                content = replaced
            }
        }

        // Attachments used inline in the content are left out of the attachment list.
        val visibleAttachments = item.attachments.filter { !it.inlineUsage }
        val attachments: List<ThreadAttachmentItem> = if (visibleAttachments.isEmpty()) emptyList() else visibleAttachments.map { al: Attachment ->
            ThreadAttachmentItem(
                al.fileId,
                al.fileName,
                al.mimeType,
                al.sizeStr,
                al.size,
                al.uri,
                al.thumbnailId,
                al.thumbnail?.fileName,
                al.thumbnail?.mimeType,
                al.thumbnail?.size,
                al.smallUri,
                false
            )
        }

        val creationTime: Long = item.creationTime

        return ThreadListItem(
            isOriginalTopic,
            subject,
            parentTopicId,
            itemId,
            content,
            item.complex,
            attachments,
            creationTime,
            subtype,
            ConversationUtils.getSpaceIconType(item),
            when (item.status.ordinal) {
                // Only the first three status ordinals are mapped; any other ordinal throws
                // NoWhenBranchMatchedException.
                0 -> ThreadListItemStatus.CREATED
                1 -> ThreadListItemStatus.EDITED
                2 -> ThreadListItemStatus.DELETED
                else -> throw NoWhenBranchMatchedException()
            }, item.numberOfLikes,
            item.userData?.liked!!,
            item.userData?.flagged!!,
            item.reply?.isBestAnswer ?: false,
            isThreadCreatedByUser, contentModerator, creator, item.allowEdit, false,
            lastSeenTime == 0L || (!isThreadCreatedByUser && lastSeenTime < item.creationTime),
            tags = item.tags, contentTags = item.contentTags,
            poll = item.poll?.let { poll ->
                if (poll.options == null) {
                    // A poll without options produces no poll data at all.
                    return@let null
                }
                // The item's own votes take priority; the passed list is used only when the item
                // has none and the argument is not null.
                val votedPollOptionIDs1: List<String> =
                    if (item.userData.votedPollOptionIDs.isEmpty() && votedPollOptionIDs != null) {
                        votedPollOptionIDs
                    } else item.userData.votedPollOptionIDs

                val sequence: ArrayList<PollOption> = ArrayList()
                for (op: SpaceItem.Poll.Option in poll.options) {
                    sequence.add(PollOption(op.optionId, op.text, op.votes))
                }
                PollData(
                    item.itemId, sequence, poll.voteMultipleOptions,
                    item.poll.pollStatus == SpaceItem.Poll.Status.CLOSED, item.poll.endTime,
                    item.poll.hideOpenVoteResults, item.poll.hideVoterIdentity, votedPollOptionIDs1
                )
            },
            question = item.question?.let { question ->
                BestAnswerIds(item.itemId, question.bestAnswerIds.toMutableSet())
            },
            sharedItems = item.sharedItems.map {
                CircuitSharedPreview(
                    containerType = ContainerType.fromValue(it.containerType?.value),
                    containerId = it.containerId, itemId = it.itemId,
                    containerName = it.containerName, subType = SubType.fromValue(it.subType?.value), creatorId = it.creatorId,
                    parentTopicId = it.parentTopicId, creationTime = it.creationTime,
                    topicSubject = it.topicSubject, smallPictureId = it.smallPictureId,
                    largePictureId = it.largePictureId, srcURL = it.srcURL, creator = it.creator
                )
            },
            internetSharedPreviews = item.`preview`.map {
                InternetSharedPreview(
                    srcURL = it.srcURL,
                    type = it.type,
                    title = it.title,
                    description = it.description,
                    imageURI = it.imageURI,
                    html = it.html,
                    provider = it.provider
                )
            }
        )
    }

    /**
     * Builds the thread in this order: replies and additional replies are merged, sorted with
     * CreationTimeComparator and converted; placeholders go around additional replies whose
     * neighbours are not loaded; the topic goes first; and best answers follow it. Example: topic
     * T, replies R1 and R2, and one best answer B give [T, best-answer header, B, all-replies
     * header, R1, R2].
     */
    fun buildThreadList(topicWithRepliesResults: GetTopicWithRepliesResult): List<ThreadListItem> {
        val replies: List<SpaceItem> = topicWithRepliesResults.replies
        val additionalReplies: List<SpaceItem> = topicWithRepliesResults.additionalReplies
        val synchronizedList: MutableList<SpaceItem> = mutableListOf()
        val allReplies: MutableList<ThreadListItem> = mutableListOf()
        synchronizedList.addAll(replies + additionalReplies)
        if (synchronizedList.size > 1) {
            synchronizedList.sortWith(CreationTimeComparator())
        }
        val spaceItem: Sequence<SpaceItem> = synchronizedList.asSequence()
        spaceItem.forEach {
            allReplies.add(toThreadItem(it))
        }
        val iterator: Iterator<SpaceItem> = topicWithRepliesResults.additionalReplies.iterator()
        while (iterator.hasNext()) {
            val spaceItemReply: SpaceItem = iterator.next()
            var replyFound = false
            var nextItemFound = false
            // Ends up as the index of this reply's own row, the last match if there are several,
            // or 0 when none matches.
            var parentItemIndex = 0
            for (i in 0 until allReplies.size) {
                val id = allReplies[i].itemId
                if (id == spaceItemReply.itemId) {
                    parentItemIndex = i
                }
                if (spaceItemReply.previousItemId == id) {
                    replyFound = true
                }
                if (spaceItemReply.nextItemId == id) {
                    nextItemFound = true
                }
            }

            val showBefore = !replyFound && spaceItemReply.previousItemId != null
            // The previous item exists but is not loaded, so a BEFORE placeholder takes the
            // reply's index. The increment keeps the index on the reply, which has moved one place
            // along. Example: [A, B], with B's previous item not loaded, becomes [A, placeholder,
            // B].
            if (showBefore) {
                allReplies.add(parentItemIndex++, toPlaceholder(spaceItemReply, RequestDirection.BEFORE))
            }
            val showAfter = !nextItemFound && spaceItemReply.nextItemId != null
            // In the same way, a missing next item puts an AFTER placeholder directly behind the
            // reply.
            if (showAfter) {
                allReplies.add(parentItemIndex + 1, toPlaceholder(spaceItemReply, RequestDirection.AFTER))
            }
        }
        topicWithRepliesResults.topic?.also { topic ->
            allReplies.add(0, toThreadItem(topic))

            // Runs only when there are no additional replies but more replies exist. replies must
            // then be non-empty, because first() throws NoSuchElementException on an empty list,
            // and toPlaceholder changes that reply in place.
            if (topicWithRepliesResults.additionalReplies.isEmpty() && topicWithRepliesResults.hasMoreReplies) {
                allReplies.add(1, toPlaceholder(topicWithRepliesResults.replies.first(), RequestDirection.BEFORE))
            }
        }

        val bestAnswers = topicWithRepliesResults.bestAnswers.toList().map {
            toThreadItem(it)
        }
        val withBestAnswers: Collection<ThreadListItem> = if (bestAnswers.isEmpty()) {
            emptyList<ThreadListItem>()
        } else {
            val answers: MutableList<ThreadListItem> = ArrayList()
            val bestAnswersHeaders = createBestAnswerHeaders(bestAnswers.size)
            answers.add(bestAnswersHeaders[0])

            // map returns the same objects here, so the flag is set on the converted rows
            // themselves.
            val list2 = bestAnswers.toMutableList().map {
                it.isQuestionSectionReply = true
                it
            }
            answers.addAll(list2)

            answers.add(bestAnswersHeaders[1])
            answers
        }
        // Best answers go right after the topic, or at the start when the list is empty.
        allReplies.addAll(minOf(1, allReplies.size), withBestAnswers)

        return allReplies
    }

    fun toThreadItems(replies: List<SpaceItem>): List<ThreadListItem> {
        return replies.map { toThreadItem(it) }.toList()
    }

    /**
     * Escapes double and single quotes and angle brackets for use inside a double-quoted
     * attribute; for example, a"b becomes a&quot;b.
     */
    private fun escapeAttributeValue(value: String): String {
        return value.replace("\"", "&quot;").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;")
    }
}
