/*
 * Posts each received list to the presenter's selector items LiveData as a list of SelectorItem.
 */
package unnamed

class ConversationListSubscriber<T>(val presenter: SelectorManager) :
    Callback<List<T>> {
    override fun call(list: List<T>) {
        presenter.selectorItemsLiveData.postValue(list as List<SelectorItem>)
    }
}
