package unnamed

import rx.functions.Action1

class ConversationLoadAction<T>(private val owner: SelectorManager) : Action1<T> {
    override fun call(conversationId: T) {
        conversationId as String
        (owner.draftService as DefaultDraftService).getDraft(conversationId)?.also { data ->
            owner.selectorRepository.setDraft(conversationId, data)
        } ?: owner.selectorRepository.removeDraft(conversationId)
    }
}
