/*
 * Posts each emitted selector item list to the owner's LiveData; postValue allows calls from
 * background threads.
 */
package unnamed

import com.torrovo.circuit.common.data.UserContact
import rx.functions.Action1

class RosterListAction<T>(val owner: SelectorManager) : Action1<List<SelectorItem>> {

    override fun call(t: List<SelectorItem>) =
            owner.selectorItemsLiveData.postValue(t)
}
