/*
 * Posts each received list to the owner's selectorItemsLiveData, cast unchecked to SelectorItem.
 */
package unnamed

class ListCallback<T>(val owner: SelectorManager) : Callback<List<T>?> {
    override fun call(items: List<T>?) {
        owner.selectorItemsLiveData.postValue(items as List<SelectorItem>?)
    }
}
