package com.torrovo.circuit.feed.model

import android.annotation.SuppressLint
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.details.model.SpaceUserRoleType
import com.torrovo.circuit.draft.SpaceDraftItem
import java.text.SimpleDateFormat
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.space.Spaces.Space
import net.mirivio.protobuf.space.Spaces.SpaceItem
import net.mirivio.protobuf.user.User
import unnamed.AppLogger
import unnamed.UserSearchService
import unnamed.ConversationUtils
import unnamed.MatchedTopicsHolder
import unnamed.SpaceTopicListItem
import unnamed.UserProfileService

/**
 * Holds state across calls (last opened topic, per-topic read times). The current user and
 * moderator permission are read once at construction, so later changes are not picked up.
 */
class SpaceTopicItemMapper(private val userSvc: UserSearchService, userProfileSvc: UserProfileService) {
    data class BaseTopicItemData(val isPinned: Boolean,
                                 val subject: String,
                                 val numberOfReplies: Int,
                                 val lastContentCreationTime: Long,
                                 val lastContentCreatorId: String)

    private var lastOpenedTopicId: String? = null
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    private val currentUser = userProfileSvc.getLocalUser().result()
    private val currentUserId = currentUser?.userId
    private val isContentModerator = userProfileSvc.hasPermission(SystemPermission.CONTENT_MODERATOR).result() ?: false
    private var topicLastReadTimestamps = HashMap<String, Long>()

    /**
     * Anything other than POLL or QUESTION is read from the topic payload.
     */
    fun buildTopicItemData(type: SpaceSubType, item: SpaceItem): BaseTopicItemData{
        return when (type) {
            SpaceSubType.POLL -> item.poll.run {
                BaseTopicItemData(
                        pinned,
                        subject,
                        numberOfReplies,
                        lastContentCreationTime,
                        lastContentCreatorId
                )
            }
            SpaceSubType.QUESTION -> item.question.run {
                BaseTopicItemData(
                        pinned,
                        subject,
                        numberOfReplies,
                        lastContentCreationTime,
                        lastContentCreatorId
                )
            }
            else -> item.topic.run {
                BaseTopicItemData(
                        pinned,
                        subject,
                        numberOfReplies,
                        lastContentCreationTime,
                        lastContentCreatorId
                )
            }
        }
    }

    /**
     * Unread needs the newest content to be newer than both the space read time and the topic read
     * time. Missing times count as 0. Example: creation 500, space 300, topic 600 gives read.
     */
    fun isTopicUnread(space: Space, itemId: String, creationTime: Long): Boolean{
        val spaceLastReadTimestamp = space.userData?.lastReadTimestamp ?: 0
        val isLastOpenedTopic = itemId == lastOpenedTopicId
        // Clearing here makes the last-opened suppression apply to one check only.
        if (isLastOpenedTopic) lastOpenedTopicId = null
        val topicLastReadTimestamp = topicLastReadTimestamps[itemId] ?: 0
        return creationTime > spaceLastReadTimestamp && creationTime > topicLastReadTimestamp && !isLastOpenedTopic
    }

    fun mapTopics(space: Space, loadedTopicsList: List<SpaceItem>, draftTopics: List<SpaceDraftItem>, newTopicLastReadTimestamps: HashMap<String, Long>, canLoadMoreTopics: Boolean, matchedTopicsProvider: MatchedTopicsHolder): List<SpaceTopicListItem?> {
        topicLastReadTimestamps = newTopicLastReadTimestamps
        var topicListItems: MutableList<SpaceTopicListItem?> = ArrayList()
        val spaceId = space.spaceId ?: ""
        val draftTopicIds  = draftTopics.map { it.topicId }
        var topicsList: List<SpaceItem> = loadedTopicsList
        // check draft topics
        if (draftTopics.isNotEmpty()) {
            // Null entries are markers (draft separator, load-more placeholder, date separators),
            // so consumers must handle null items.
            topicListItems.add(null) // add separator item
            topicListItems.addAll(draftTopics.map {
                // A draft's unread state comes from the loaded topic with the same id. A draft
                // with no loaded topic counts as read.
                val topic  = loadedTopicsList.find { item -> it.topicId == item.itemId }
                val isUnread = topic?.let { topicData-> run {
                        val topicItemData = buildTopicItemData(ConversationUtils.toSpaceSubType(topicData.subType), topicData)
                        isTopicUnread(space, topic.itemId, topicItemData.lastContentCreationTime)
                    } } ?: false
                SpaceTopicListItem(spaceId = spaceId,
                        topicId = it.topicId,
                        topicName = it.newSubject ?: "",
                        content = it.newContent,
                        isFlagged = false,
                        isLiked = false,
                        isPinned = false,
                        numberOfLikes = 0,
                        numberOfReplies = 0,
                        lastUpdateCreator = "",
                        lastReactionTime = 0,
                        isSentByMe = true,
                        isUserContentModerator = false,
                        userRole = SpaceUserRoleType.UNKNOWN,
                        creator = currentUser,
                        hasNewContent = isUnread,
                        subType = it.subType,
                        iconType = it.iconType)
            })
            // Loaded topics that have a draft are dropped so each topic appears only once.
            topicsList =  loadedTopicsList.filter { !draftTopicIds.contains(it.itemId) }
        }
        var lastTopicCreationTime:Long = 0

        if (topicsList.isNotEmpty() && canLoadMoreTopics) {
            // The placeholder goes before all non-draft topics and only when at least one exists.
            topicListItems.add(null) // add placeholder item while more topics can be loaded
        }
        topicsList.forEach{ topicData ->
            val lastContentCreationTimeData = when (topicData.subType) {
                SpaceItem.Type.POLL ->  topicData.poll?.lastContentCreationTime
                SpaceItem.Type.QUESTION -> topicData.question?.lastContentCreationTime
                else -> topicData.topic?.lastContentCreationTime
            } ?: return@forEach
            // No separator before the first topic because the tracker starts at 0. A topic with
            // time 0 also suppresses the next separator.
            if (lastTopicCreationTime != 0L && dateFormat.format(lastTopicCreationTime) != dateFormat.format(lastContentCreationTimeData)) {
                topicListItems.add(null) // add date separator
            }
            lastTopicCreationTime = lastContentCreationTimeData
            var creator: User? = null
            // A missing or failing creator lookup falls back to the current user. Failures are
            // logged instead of aborting the whole list.
            try {
                creator = userSvc.getUserById(topicData.creatorId).result()?: currentUser
            } catch (e: Exception) {
                AppLogger.error("SpaceTopicItemMapper", ConversationUtils.getRootCauseMessage(e))
                creator = currentUser
            }
            val subType = ConversationUtils.toSpaceSubType(topicData.subType)
            val topicItemData = buildTopicItemData(subType, topicData)
            val lastReplyCreator = userSvc.getUserFromCache(topicItemData.lastContentCreatorId).result()
            val subject = topicItemData.subject
            val content = topicData.content ?: ""
            val feeling = topicData.userData
            val flaggedInfo = feeling.flagged
            val likedInfo = feeling.liked
            val isPinned = topicItemData.isPinned
            val numberOfLikes = topicData.numberOfLikes
            val numberOfReplies = topicItemData.numberOfReplies
            val lastContentCreatorAltText = lastReplyCreator?.displayName ?: ""
            // Compares against the last content creator, not the topic creator.
            val repliesIsCurrentUserContent = (currentUserId == topicItemData.lastContentCreatorId)
            val currentUserRole = ConversationUtils.toSpaceUserRoleType(space.userData?.role)
            val isUnread = isTopicUnread(space, topicData.itemId, topicItemData.lastContentCreationTime)
            val iconType = ConversationUtils.getSpaceIconType(topicData)

            topicListItems.add(SpaceTopicListItem(spaceId = topicData.spaceId,
                    topicId = topicData.itemId,
                    topicName = subject,
                    content = content,
                    isFlagged = flaggedInfo,
                    isLiked = likedInfo,
                    isPinned = isPinned,
                    numberOfLikes = numberOfLikes,
                    numberOfReplies = numberOfReplies,
                    lastUpdateCreator = lastContentCreatorAltText,
                    lastReactionTime = topicItemData.lastContentCreationTime,
                    isSentByMe = repliesIsCurrentUserContent,
                    isUserContentModerator = isContentModerator,
                    userRole = currentUserRole,
                    creator = creator,
                    hasNewContent = isUnread,
                    subType = subType,
                    iconType = iconType
            ))
        }
        // keep only matched topics if any are available
        if (matchedTopicsProvider.matchedTopics.isNotEmpty()) {
            // Null markers have no topicId, so they drop out unless a matched entry's topicId is
            // null too.
            topicListItems = topicListItems.filter { item -> matchedTopicsProvider.matchedTopics.any { it.topicId == item?.topicId } }.toMutableList()
        }

        return topicListItems
    }
}
