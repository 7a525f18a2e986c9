package unnamed

/**
 * Receives sign-in start and finish plus changes to a LabelAssignmentItem list.
 */
interface FragmentCallbacks {
    fun onSignInStarted()

    fun onSignInFinished()

    fun onItemAdded(item: LabelAssignmentItem)

    fun onRefreshRequested()

    fun onItemsLoaded(items: List<LabelAssignmentItem>)

    fun onItemChanged(index: Int, item: LabelAssignmentItem)

    fun onCleared()
}
