/*
 * Rx callback that copies a conversation's stored draft into the repository, or clears the
 * repository draft when no draft exists.
 */
package unnamed

import rx.functions.Action1

class ConversationLoadAction<T>(private val owner: SelectorManager) : Action1<T> {
    override fun call(conversationId: T) {
        // Any id that is not a String throws ClassCastException here.
        conversationId as String
        owner.draftService.getDraft(conversationId)?.also { data ->
            owner.repository.setDraft(conversationId, data)
        } ?: owner.repository.clearDraft(conversationId)
    }
}
