/*
 * Wraps conversation and user-search service calls in suspend functions that mostly report failure
 * as false or null instead of throwing. Most methods build the service call on the caller's
 * coroutine. They then await it on an IO dispatcher inside a try, where any exception thrown while
 * awaiting is logged with its root-cause message and turned into false or null. Boolean methods
 * report only whether the await finished without throwing, while loaders return the awaited value.
 * The one method that chains two calls runs them in order on the injected dispatcher provider
 * rather than on the shared CoroutineDispatchers object.
 */
package com.torrovo.circuit.ncm.userprofile.domain

import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.conversation.Participant
import net.mirivio.protobuf.user.User
import unnamed.AppLogger
import unnamed.MobileConversationService
import unnamed.CoroutineDispatchers
import unnamed.DispatcherProvider
import unnamed.UserSearchService
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.getRootCauseMessage

/**
 * Repository for User Profile operations
 * Handles data fetching and business logic for user profile management
 */
class UserProfileRepository(
    private val userSvc: UserSearchService,
    private val conversationSvc: MobileConversationService,
    private val dispatchers: DispatcherProvider
) {

    /**
     * Add user to favorites
     * @return Success/failure status
     */
    suspend fun addToFavorites(userId: String): Boolean {
        // The call is obtained outside the try, so an exception from favoriteConversation itself
        // reaches the caller; a null call instead fails at !! inside the try and yields false.
        val ncmCall = conversationSvc.favoriteConversation(userId)
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                ncmCall!!.awaitCallCompletion()
            }
            // Reached only when awaiting completed without throwing; the call's own result is not
            // inspected.
            true
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            false
        }
    }

    /**
     * Remove user from favorites
     * @return Success/failure status
     */
    suspend fun removeFromFavorites(userId: String): Boolean {
        val ncmCall = conversationSvc.unfavoriteConversation(userId)
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                ncmCall!!.awaitCallCompletion()
            }
            true
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            false
        }
    }

    /**
     * Archive a conversation
     * @return Success/failure status
     */
    suspend fun archiveConversation(userId: String): Boolean {
        // Archiving is carried out through the mute call, and unarchiveConversation mirrors this
        // with the unmute call.
        val ncmCall = conversationSvc.muteConversation(userId)
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                ncmCall!!.awaitCallCompletion()
            }
            true
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            false
        }
    }

    /**
     * Unarchive a conversation (restore from archived)
     * @return Success/failure status
     */
    suspend fun unarchiveConversation(userId: String): Boolean {
        val ncmCall = conversationSvc.unmuteConversation(userId)
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                ncmCall!!.awaitCallCompletion()
            }
            true
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            false
        }
    }

    /**
     * Create a new conversation with a user
     * @return Created conversation or null on failure
     */
    suspend fun createConversation(userId: String): Conversation? {
        // Requests a direct conversation with a single participant whose userId is the given one;
        // this call is made before the try, so an exception while building it propagates to the
        // caller.
        val ncmCall = conversationSvc.createConversation(
            Conversation.ConversationType.DIRECT,
            listOf(
                Participant().apply {
                    this.userId = userId
                }
            ),
            ConversationArea.Action.Create()
        )
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                // Whatever the awaited call yields is returned as is; any exception while awaiting
                // gives null instead.
                ncmCall.awaitResultCall()
            }
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            null
        }
    }

    /**
     * Toggle user status updates subscription
     * @return Success/failure status
     */
    suspend fun toggleUserStatusUpdateSubscription(userIds: List<String>, value: Boolean): Boolean {
        // Every id in userIds is sent with the same value; the list is passed through unchanged,
        // empty or not.
        val ncmCall = userSvc.toggleStatusUpdates(userIds, value)
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                ncmCall!!.awaitCallCompletion()
            }
            true
        } catch (e: Exception) {
            AppLogger.error("HeliumCoroutineUtils", getRootCauseMessage(e))
            false
        }
    }

    /**
     * Refresh and load complete user data
     * Fetches fresh user information from the server
     */
    suspend fun refreshAndLoadUserData(userId: String): User? {
        return try {
            // Both steps share one withContext block, so getUserById runs only after refreshUser
            // completes; if the refresh throws, the lookup is skipped and null is returned.
            withContext(dispatchers.io()) {
                // Refresh user data from server
                val refreshCall = userSvc.refreshUser(userId)
                refreshCall.awaitCallCompletion()

                AppLogger.info("UserProfileRepository", "User refresh complete")

                // Get the refreshed user data
                val call = userSvc.getUserById(userId)
                // The awaited user may itself be null, so null is returned both when this result
                // is null and when any step throws.
                val result = call.awaitResultCall()
                result
            }
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            null
        }
    }

    /**
     * Load an existing direct conversation
     * @return Conversation with the user or null if not found
     */
    suspend fun loadDirectConversation(userId: String): Conversation? {
        val ncmCall = conversationSvc.getDirectConversation(userId)
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                // A missing conversation and a failed request both come back as null.
                ncmCall!!.awaitResultCall()
            }
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            null
        }
    }

    /**
     * Load conversation labels
     * @return List of available labels
     */
    suspend fun loadLabels(userId: String): List<Label>? {
        val ncmCall = conversationSvc.getConversationLabels(userId)
        return try {
            val result = withContext(CoroutineDispatchers.ioDispatcher) {
                ncmCall.awaitResultCall()
            }
            // Null entries are dropped, so a result of [a, null, b] becomes [a, b]; a null result
            // stays null rather than becoming an empty list.
            result?.filterNotNull()
        } catch (e: Exception) {
            AppLogger.error("UserProfileRepository", getRootCauseMessage(e))
            null
        }
    }
}
