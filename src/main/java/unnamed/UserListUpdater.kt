package unnamed

import rx.functions.Action1

/**
 * Hands the new list of selector items to the selector live data.
 */
class UserListUpdater(private val presenter: SelectorManager) : Action1<List<SelectorItem>> {

    override fun call(items: List<SelectorItem>) {
        // Replaces the whole list. Earlier items are not merged in. Posted: the updates arrive on
        // the computation scheduler.
        presenter.selectorItemsLiveData.postValue(items)
    }
}
