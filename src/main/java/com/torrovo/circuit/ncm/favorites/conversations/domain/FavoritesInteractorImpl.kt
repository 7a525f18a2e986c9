/*
 * Adapts the mobile conversation service and the space service to the ConversationService
 * interface, with six of its eight operations acting on favorites. Each method sends one request
 * (two in fetchConversation), suspends on it through ConversationUtils and catches any Exception.
 * A failure is logged under the tag FavoritesInteractorImpl, and methods that return a value then
 * give null. No state is kept between calls, so they need no fixed order.
 */
package com.torrovo.circuit.ncm.favorites.conversations.domain

import com.torrovo.circuit.sdk.model.GetFavoriteSpacesResult
import net.mirivio.protobuf.conversation.Conversation
import unnamed.AppLogger
import unnamed.ConversationService
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.SpaceService

class FavoritesInteractorImpl(
    private val conversationSvc: MobileConversationService,
    private val spaceSvc: SpaceService
    ): ConversationService {

    override suspend fun deleteConversation(conversationId: String) {
        try {
            // Removes the conversation from favorites rather than deleting it, and waits only for
            // the call to complete.
            ConversationUtils.awaitCallCompletion(conversationSvc.unfavoriteConversation(conversationId))
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
        }
    }

    override suspend fun getConversations(): Array<Conversation>? {
        return try {
            // A null result stays null; otherwise null entries are dropped, so a list of three
            // with one null gives an array of two.
            ConversationUtils.awaitResultCall(conversationSvc.getFavoritedConversations())?.filterNotNull()?.toTypedArray()
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
            null
        }
    }

    override suspend fun getConversation(conversationId: String): Conversation? {
        return try {
            // The cached conversation stream is narrowed by single() and then awaited; any failure
            // it raises becomes null below.
            ConversationUtils.awaitSingle(
                ConversationUtils.observeConversationFromCache(conversationSvc, conversationId)
                    .single()
            )
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
            null
        }
    }

    override suspend fun fetchConversation(userId: String): Conversation? {
        return try {
            // Comparing with true treats a null answer like false, so the second request is sent
            // only when the check returns true.
            if (ConversationUtils.awaitResultCall(conversationSvc.userHasDirectConversation(userId)) == true) {
                ConversationUtils.awaitResultCall(conversationSvc.getDirectConversation(userId))
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
            null
        }
    }

    override suspend fun leaveConversation(spaceId: String) {
        try {
            // Unfavorites the space rather than leaving it.
            ConversationUtils.awaitCallCompletion(spaceSvc.unfavorite(spaceId))
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
        }
    }

    override suspend fun getFavoriteSpaces(): GetFavoriteSpacesResult? {
        return try {
            ConversationUtils.awaitResultCall(spaceSvc.getFavorites())
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
            null
        }
    }

    override suspend fun setLastReadIndex(conversationId: String, position: Int) {
        try {
            // Stores the favorite position; the awaited result is discarded.
            ConversationUtils.awaitResultCall(conversationSvc.setFavoritePosition(conversationId, position))
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
        }
    }

    override suspend fun setLastSeenIndex(spaceId: String, position: Int) {
        try {
            // Favorites the space, passing the position as its limit.
            ConversationUtils.awaitCallCompletion(spaceSvc.favoriteWithLimit(spaceId, position))
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FavoritesInteractorImpl", e)
        }
    }

}
