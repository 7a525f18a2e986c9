/*
 * Forwards each received list unchanged to selectorManager's selectorItemsLiveData through
 * postValue.
 */
package unnamed

class ParticipantsListAction<T> constructor(private val selectorManager: SelectorManager) :
    Callback<List<SelectorItem>> {
    override fun call(list: List<SelectorItem>) {
        selectorManager.selectorItemsLiveData.postValue(list)
    }
}
