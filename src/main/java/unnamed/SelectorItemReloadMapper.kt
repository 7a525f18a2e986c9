/*
 * Maps a SelectorItem to an observable that re-reads its conversation by convId and rebuilds a
 * selector item, with the conversation's avatar, on each emission.
 */
package unnamed

import rx.functions.Func1

class SelectorItemReloadMapper<T, R>(private val viewModel : SelectorManager) : Func1<T, R> {

    override fun call(input : T) : R {
        val data = input as SelectorItem

        val convObservable = ConversationUtils.observeConversationById(viewModel.conversationSvc, data.convId)
        val mapped : R = convObservable.map { viewModel.itemCreator.createItem(it, viewModel.avatarManager.getAvatar(it)) } as R

        return mapped
    }

}
