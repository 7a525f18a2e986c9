package unnamed

internal class ListSubscriber(val selectorManager: SelectorManager) : d06<List<SelectorItem?>?>
{
    override fun call(t: List<SelectorItem?>?)
    {
        // The list is passed to the live data unchanged, even when it is null.
        selectorManager.selectorItemsLiveData
            .n(t)
    }
}
