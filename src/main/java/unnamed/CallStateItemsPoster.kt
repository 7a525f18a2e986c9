/*
 * Callback that casts each value to a SelectorItem list and posts it to the presenter's
 * selectorItemsLiveData.
 */
package unnamed

class CallStateItemsPoster<T>(val presenter: SelectorManager) : Callback<T?> {
    override fun call(t: T?) {
        presenter.selectorItemsLiveData.postValue(t as List<SelectorItem>?)
    }
}
