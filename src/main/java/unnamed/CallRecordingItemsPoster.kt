/*
 * Posts each received list, cast to SelectorItem, to the presenter's selector LiveData; postValue
 * allows calls from any thread.
 */
package unnamed

class CallRecordingItemsPoster<T>(val presenter: SelectorManager) : Callback<List<T>> {
    override fun call(participants: List<T>) {
        presenter.selectorItemsLiveData.postValue(participants as List<SelectorItem>)
    }
}
