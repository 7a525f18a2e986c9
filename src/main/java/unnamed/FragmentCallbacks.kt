package unnamed

/**
 * Receives sign-in start and finish plus changes to a LabelItem2 list.
 */
interface FragmentCallbacks {
    fun onSignInStarted()

    fun onSignInFinished()

    fun onItemAdded(item: LabelItem2)

    fun onRefreshRequested()

    fun onItemsLoaded(items: List<LabelItem2>)

    fun onItemChanged(index: Int, item: LabelItem2)

    fun onCleared()
}
