package unnamed

/**
 * Shows and hides the loading state of the item with a given id.
 */
interface RepliesLoadingListener {
    /**
     * Hides the loading state of that item.
     */
    fun hideItemLoading(itemId: String)

    /**
     * Shows the loading state of that item.
     */
    fun showItemLoading(itemId: String)
}
