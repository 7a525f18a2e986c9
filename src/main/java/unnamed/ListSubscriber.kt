/*
 * Posts each received selector item list, cast to non-null elements, to the manager's LiveData.
 */
package unnamed

import rx.functions.Action1

internal class ListSubscriber(val selectorManager: SelectorManager) : Action1<List<SelectorItem?>?>
{
    override fun call(t: List<SelectorItem?>?)
    {
        selectorManager.selectorItemsLiveData
            .postValue(t as List<SelectorItem>?)
    }
}
