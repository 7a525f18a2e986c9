/*
 * Posts each emitted list to the selector items LiveData from any thread.
 */
package unnamed

import rx.functions.Action1

class ListConsumer<T>(private val viewModel : SelectorManager) : Action1<Any> {

    override fun call(o: Any) {
        viewModel.selectorItemsLiveData.postValue(o as List<SelectorItem>)
    }
}
