package unnamed

import rx.functions.Action1

/**
 * Rx action that adds or replaces every item it receives in the presenter's selector repository.
 */
class FavoriteItemUpdateAction(private val presenter: SelectorManager) : Action1<SelectorItem> {

    override fun call(item: SelectorItem) {
        presenter.repository.addOrReplace(item)
    }
}
