/*
 * Turns activity stream protobuf items into NotificationItem objects for the notification list.
 * createItem picks a NotificationsItemType, checking the navigable item first and then the system
 * item, and logs any item left UNDEFINED. It then picks the creator's user id according to that
 * type and resolves it through getUserWithCache; for team deletions it also resolves the removed
 * user. getUserWithCache keeps resolved users in a set shared by all calls and guarded by
 * synchronized, so an id that is already resolved is not fetched again. map runs createItem over a
 * list in order.
 */
package com.torrovo.circuit.ncm.referencing.model

import android.util.Log
import net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem
import net.mirivio.protobuf.activitystream.ActivityStreamData.NavigableStreamItem
import net.mirivio.protobuf.activitystream.ActivityStreamData.SystemStreamItem
import net.mirivio.protobuf.user.User
import unnamed.UserSearchService
import unnamed.UserSession
import unnamed.NotificationItem
import unnamed.awaitResultCall
import unnamed.SpacesNotificationTypes.spacesNotificationTypes

class NotificationItemMapper(
    private val userSvc: UserSearchService,
    private val userRepository: UserSession
) {

    companion object {
        private const val TAG = "NotificationItemMapper"
    }

    /**
     * Evaluated on first access, which only happens when a TEAM_USER_DELETED_FROM_TEAM item is
     * mapped; from then on the session's userId is fixed for the life of this mapper.
     */
    private val localUserId by lazy { userRepository.userId }

    /**
     * Holds only non-null users and is never cleared, so it grows for the mapper's lifetime.
     * Lookups scan it linearly by userId, while the duplicate check on insert relies on User
     * equality.
     */
    private val userCache = mutableSetOf<User>()

    /**
     * Returns null without a service call for a null or empty id. Otherwise it returns a cached
     * user or fetches one and caches a non-null result.
     */
    suspend fun getUserWithCache(userId: String?) : User? {

        if(userId == null) {
            return null
        }

        // Only the scan is locked. The lock is released before the suspending fetch, so two
        // concurrent calls for the same uncached id can both reach the service.
        val cache = synchronized(userCache) { userCache.find { it.userId == userId } }

        if(cache != null) {
            return cache
        }

        if(userId.isNotEmpty()) {
            // A null result is returned but not cached, so the next lookup for this id tries the
            // service again.
            val user = awaitResultCall(userSvc.getUserFromCache(userId))
            synchronized(userCache) {
                // Guards against a concurrent call having already added an equal user while this
                // one was suspended.
                if (user != null && user !in userCache) {
                    userCache.add(user)
                }
            }
            return user

        } else {
            return null
        }
    }

    /**
     * Builds one NotificationItem, suspending for up to two user lookups: the creator, and the
     * removed user for team deletions.
     */
    suspend fun createItem(it: ActivityStreamItem): NotificationItem {

        val navigableStreamItemType = it.navigableItem?.type
        val systemStreamType = it.systemStreamItem?.type
        // When both sub-items are present the navigable type wins and the system type is ignored.
        // Enum values not listed in either when, and items with neither sub-item, become
        // UNDEFINED.
        val type = if (navigableStreamItemType != null) {
            when (navigableStreamItemType) {
                NavigableStreamItem.NavigableType.MENTION -> NotificationsItemType.CONVERSATIONS_MENTION
                NavigableStreamItem.NavigableType.SPACES_MENTION -> NotificationsItemType.SPACES_MENTION
                NavigableStreamItem.NavigableType.SPACES_ADD -> NotificationsItemType.SPACES_ADD
                NavigableStreamItem.NavigableType.SPACES_REQUEST_ACCEPT -> NotificationsItemType.SPACES_REQUEST_ACCEPT
                NavigableStreamItem.NavigableType.SPACES_REQUEST_TO_JOIN -> NotificationsItemType.SPACES_REQUEST_TO_JOIN
                NavigableStreamItem.NavigableType.SPACES_USER_MASS_IMPORT -> NotificationsItemType.SPACES_USER_MASS_IMPORT
                NavigableStreamItem.NavigableType.SPACES_TAG_ADD -> NotificationsItemType.SPACES_HASHTAG_ADDED
                NavigableStreamItem.NavigableType.SPACES_TAG_REMOVE -> NotificationsItemType.SPACES_HASHTAG_REMOVED
                NavigableStreamItem.NavigableType.TEAM_USER_INVITED_TO_JOIN -> NotificationsItemType.TEAM_USER_INVITED_TO_JOIN
                NavigableStreamItem.NavigableType.TEAM_USER_INVITATION_DECLINED -> NotificationsItemType.TEAM_USER_INVITATION_DECLINED
                NavigableStreamItem.NavigableType.TEAM_USER_INVITATION_ACCEPTED -> NotificationsItemType.TEAM_USER_INVITATION_ACCEPTED
                NavigableStreamItem.NavigableType.TEAM_USER_DELETED_FROM_TEAM -> NotificationsItemType.TEAM_USER_DELETED_FROM_TEAM
                NavigableStreamItem.NavigableType.TEAM_I_BELONG_TO_HAS_BEEN_DELETED -> NotificationsItemType.TEAM_I_BELONG_TO_HAS_BEEN_DELETED
                NavigableStreamItem.NavigableType.TEAM_USER_LEFT_TEAM -> NotificationsItemType.TEAM_USER_LEFT_TEAM
                NavigableStreamItem.NavigableType.MISSED_OUTCALL -> NotificationsItemType.MISSED_OUTCALL
                NavigableStreamItem.NavigableType.MISSED_OUTCALL_GUESTINVITE -> NotificationsItemType.MISSED_OUTCALL_GUESTINVITE
                NavigableStreamItem.NavigableType.SPACES_BEST_ANSWER_HAS_BEEN_EDITED -> NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_EDITED
                NavigableStreamItem.NavigableType.SPACES_BEST_ANSWER_HAS_BEEN_MARKED -> NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_MARKED
                NavigableStreamItem.NavigableType.SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED -> NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED
                NavigableStreamItem.NavigableType.SPACES_BEST_ANSWER_HAS_BEEN_DELETED -> NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_DELETED
                else -> NotificationsItemType.UNDEFINED
            }
        } else if(systemStreamType != null) {
            when (systemStreamType) {
                SystemStreamItem.SystemType.REMOVED_FROM -> NotificationsItemType.REMOVED_FROM
                SystemStreamItem.SystemType.SPACES_REMOVE -> NotificationsItemType.SPACES_REMOVE
                SystemStreamItem.SystemType.SPACES_REQUEST_DECLINE -> NotificationsItemType.SPACES_REQUEST_DECLINE
                else -> NotificationsItemType.UNDEFINED
            }
        } else {
            NotificationsItemType.UNDEFINED
        }

        // UNDEFINED items are still mapped and returned. The log records the raw types and ids so
        // the unmapped item can be traced.
        if (type == NotificationsItemType.UNDEFINED) {
            Log.e(
                TAG,
                "UNDEFINED notification: activityItemId=${it.activityItemId}, " +
                        "navigableStreamItemType=${it.navigableItem?.type}, " +
                        "systemStreamType=${it.systemStreamItem?.type}, " +
                        "convId=${it.conversationItem?.convId}, " +
                        "convItemId=${it.conversationItem?.itemId}, " +
                        "spaceId=${it.spaceItem?.spaceId}, " +
                        "spaceItemId=${it.spaceItem?.itemId}"
            )
        }

        val isSpacesNotification = spacesNotificationTypes.contains(type)

        // A null or empty teaser falls back to the conversation's plain text, and to "" when there
        // is no conversation item. For example, teaser "" with plainTextContent "hi" gives "hi".
        val content = if (!it.teaser.isNullOrEmpty()) {
            it.teaser
        } else {
            it.conversationItem?.plainTextContent ?: ""
        }

        // Most types read the user reference from their own sub-message, and if that sub-message
        // is absent the id is null and the item has no sender. CONVERSATIONS_MENTION,
        // TEAM_USER_DELETED_FROM_TEAM and every unlisted type, including UNDEFINED and
        // SPACES_REQUEST_ACCEPT, use the item's creatorId instead.
        val creatorId = when(type) {
            NotificationsItemType.CONVERSATIONS_MENTION -> it.creatorId
            NotificationsItemType.SPACES_MENTION -> it.navigableItem?.spacesMention?.userReference?.userId
            NotificationsItemType.SPACES_ADD -> it.navigableItem?.spacesAdd?.userReference?.userId
            NotificationsItemType.SPACES_REQUEST_TO_JOIN -> it.navigableItem?.spacesRequestToJoin?.userReference?.userId
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_EDITED -> it.navigableItem?.spacesBestAnswerEdited?.userReference?.userId
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_MARKED -> it.navigableItem?.spacesBestAnswerMarked?.userReference?.userId
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED -> it.navigableItem?.spacesBestAnswerUnmarked?.userReference?.userId
            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_DELETED -> it.navigableItem?.spacesBestAnswerDeleted?.userReference?.userId
            NotificationsItemType.TEAM_USER_INVITED_TO_JOIN -> it.navigableItem?.teamUserInvitedToJoin?.userReference?.userId
            NotificationsItemType.TEAM_USER_INVITATION_DECLINED -> it.navigableItem?.teamUserInvitationDeclined?.userReference?.userId
            NotificationsItemType.TEAM_USER_INVITATION_ACCEPTED -> it.navigableItem?.teamUserInvitationAccepted?.userReference?.userId
            NotificationsItemType.TEAM_USER_DELETED_FROM_TEAM -> it.creatorId
            NotificationsItemType.TEAM_I_BELONG_TO_HAS_BEEN_DELETED -> it.navigableItem?.teamIBelongToHasBeenDeleted?.userReference?.userId
            NotificationsItemType.TEAM_USER_LEFT_TEAM -> it.navigableItem?.teamUserLeftTeam?.userReference?.userId
            NotificationsItemType.MISSED_OUTCALL -> it.navigableItem?.missedOutcall?.invitingUserReference?.userId
            NotificationsItemType.MISSED_OUTCALL_GUESTINVITE -> it.navigableItem?.missedOutcallGuestInvite?.invitingUserReference?.userId
            NotificationsItemType.SPACES_REMOVE -> it.systemStreamItem?.spacesRemove?.removingUser?.userId
            else -> it.creatorId
        }

        // A null or empty creatorId yields a null user here, so sender and user are both null.
        val creatorUser = getUserWithCache(creatorId)

        // The user removed from the team is only resolved when it is not the local user
        val createdUserId = if (type == NotificationsItemType.TEAM_USER_DELETED_FROM_TEAM) {
            // For this type the creator comes from creatorId, while the removed user's id comes
            // from the sub-message. The two ids are resolved separately.
            val userId = it.navigableItem?.teamUserDeletedFromTeam?.userReference?.userId
            if(userId == localUserId) null else userId
        } else {
            null
        }

        // Every type other than TEAM_USER_DELETED_FROM_TEAM reaches this with null, so contact is
        // null and no lookup is made.
        val createdUser = getUserWithCache(createdUserId)

        // Body and subtitle both carry the same content. A null isRead counts as unread, so isRead
        // null gives isUnread true and isRead false.
        return NotificationItem(
            id = it.activityItemId,
            timestamp = it.creationTime,
            title = it.conversationTitle,
            conversationItem = it.conversationItem,
            sender = creatorUser?.displayName,
            body = content,
            navigableStreamItem = it.navigableItem,
            systemStreamItem = it.systemStreamItem,
            type = type,
            isUnread = it.isRead != true,
            subtitle = content,
            isRead = it.isRead == true,
            user = creatorUser,
            contact = createdUser,
            spaceItem = it.spaceItem
        )
    }

    /**
     * Items are converted one after another, each suspending in turn, and the output keeps the
     * input order. An empty list returns an empty list.
     */
    suspend fun map(list: List<ActivityStreamItem>): List<NotificationItem> {
        return list.map {
            createItem(it)
        }
    }
}
