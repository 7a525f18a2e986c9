/*
 * Builds conversations from picked contacts and fetches users to pick from, converting service
 * users into UserContact. Each call suspends on a service call through awaitResultCall or
 * awaitCallCompletion. Creation, recent users and email lookup switch to the IO dispatcher, while
 * searchUsers stays on the caller's context. searchUsers first starts a search and only then reads
 * the service's search list.
 */
package com.torrovo.circuit.ncm.selector.conversationcreation

import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.common.data.UserSearchConstraints
import com.torrovo.circuit.sdk.core.js.JSException

import kotlinx.coroutines.withContext

import net.mirivio.protobuf.common.SystemTag
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea.Action.Create
import net.mirivio.protobuf.conversation.Participant
import net.mirivio.protobuf.user.UserType

import unnamed.AppLogger
import unnamed.ConversationCreationRepository
import unnamed.MobileConversationService
import unnamed.DispatcherProvider
import unnamed.UserSearchService
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall

class ConversationCreationRepositoryImpl(
    private val userSvc: UserSearchService,
    private val conversationSvc: MobileConversationService,
    private val coroutineDispatchers: DispatcherProvider
) : ConversationCreationRepository {

    /** The user search service, which the view model also asks directly (clearing, presence). */
    val userService: UserSearchService get() = userSvc

    override suspend fun createConversation(
        type: CreateConversationType,
        contacts: List<UserContact>,
        title: String?
    ): Conversation {
        return withContext(coroutineDispatchers.io) {
            // Only userId is copied from each contact into a new Participant, so an empty contact
            // list gives an empty participant list.
            val participantList = contacts.map { contact ->
                val participant = Participant()
                participant.userId = contact.userId
                participant
            }

            val conversationArea = Create()
            // Only EXPERT sets systemTags; the other types leave them as Create() set them.
            if (type == CreateConversationType.EXPERT) {
                conversationArea.systemTags = listOf(SystemTag.IC)
            }
            // Title may be null, so topic may be set to null.
            conversationArea.topic = title

            // BRIDGE and EXPERT both become GROUP. EXPERT differs only by its IC system tag, and
            // BRIDGE is not distinguished here at all.
            val conversationType: Conversation.ConversationType = when(type) {
                CreateConversationType.DIRECT -> Conversation.ConversationType.DIRECT
                CreateConversationType.GROUP -> Conversation.ConversationType.GROUP
                CreateConversationType.BRIDGE -> Conversation.ConversationType.GROUP
                CreateConversationType.EXPERT -> Conversation.ConversationType.GROUP
            }

            // requireNotNull throws IllegalArgumentException when the awaited result is null, so
            // callers get either a Conversation or an exception.
            requireNotNull(conversationSvc.createConversation(conversationType, participantList, conversationArea).awaitResultCall())
        }
    }

    override suspend fun searchUsers(constraints: UserSearchConstraints): List<UserContact> {
        try {
            // A JSException here is only logged, and the method still reads whatever the search
            // list holds.
            userSvc.startUserSearch(constraints).awaitCallCompletion()
        } catch (e: JSException) {
            AppLogger.errorWithMessage("ConversationCreationRepositoryImpl", e, "searchUsers: observeStartUserSearch")
        }
        // Telephony and meeting-point users are dropped, and mapNotNull also drops any user that
        // UserContact.createFrom returns null for.
        return userSvc.getUserSearchList().awaitResultCall().filter { it.userType !=  UserType.TELEPHONY && it.userType !=  UserType.MEETING_POINT }.mapNotNull {
            UserContact.createFrom(it)
        }.toList()
    }

    override suspend fun getRecentUsers(): List<UserContact> {
        return withContext(coroutineDispatchers.io) {
            // Applies the same filtering as searchUsers, this time to the recent-users list.
            userSvc.getRecentUsers().awaitResultCall().filter { it.userType !=  UserType.TELEPHONY && it.userType !=  UserType.MEETING_POINT }.mapNotNull {
                UserContact.createFrom(it)
            }.toList()
        }
    }

    override suspend fun searchUsersByEmail(userEmail: String): List<UserContact> {
        return withContext(coroutineDispatchers.io) {
            // If UserContact.createFrom returns null, listOfNotNull gives an empty list; otherwise
            // the list holds one contact.
            listOfNotNull(UserContact.createFrom(userSvc.getUserByEmail(userEmail).awaitResultCall()))
        }
    }

}
