package unnamed

import com.torrovo.circuit.Avatar
import rx.functions.Action1

/**
 * Handles an avatar that the avatar provider loaded for a conversation: index 0 stores it on the
 * conversation's selector item, index 1 publishes the updated item list.
 */
class IndexedHandler(private val index: Int, private val manager: SelectorManager) : Action1<Pair<String, Avatar?>> {
    override fun call(update: Pair<String, Avatar?>) {
        if (index == 0) {
            update.second?.let { manager.repository.setAvatar(update.first, it) }
        } else {
            manager.repository.observeAll().subscribe({ manager.selectorItemsLiveData.postValue(it) }, SelectorErrorLogger4)
        }
    }
}
