/*
 * Applies a like or unlike toggle optimistically. The view is told the new state first and the
 * like or unlike call is then enqueued; a failure flips the view back to the opposite state.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import net.mirivio.protobuf.conversation.ConversationItem

class LikeMessagePresenter(
    private val view: SelectionListener,
    private val conversationId: String?,
    private val profileRepository: UserSession,
    private val conversationService: MobileConversationService
) : ItemStateListener {
    
    override fun onItemStateChanged(itemId: String?, liked: Boolean) {
        if (itemId.isNullOrEmpty()) return
        // Without a user id, the toggle is reverted in the view and no call is made.
        val userId = profileRepository.userId ?: run {
            view.onSelectionChanged(itemId, !liked)
            return
        }
        view.onSelectionChanged(itemId, liked)
        // With a missing conversation id, the view keeps the new state but nothing is sent.
        if (conversationId.isNullOrEmpty()) {
            AppLogger.warning(TAG, "The Conversation Id must be not null or empty")
            return
        }
        
        val callback = object : ResultCall.JsCallHandler<ConversationItem>() {
            override fun onFailure(call: ResultCall<ConversationItem>, error: JsCallException) {
                AppLogger.warning(TAG, "like/unlikeItem: failed:" +
                    ConversationUtils.getCauseChain(error))
                // Undoes the optimistic update, so a failed like shows the item unliked again.
                view.onSelectionChanged(itemId, !liked)
            }
        }
        
        // If the service returns no call, nothing is enqueued and the view keeps the new state.
        if (liked) conversationService.likeItem(conversationId, itemId, userId)?.enqueue(callback)
        else conversationService.unlikeItem(conversationId, itemId, userId)?.enqueue(callback)
    }
    
    companion object {
        private const val TAG = "LikeMessagePresenter"
    }
}
