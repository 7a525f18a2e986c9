package unnamed

interface ContactActionsListener {

    /**
     * The selection is passed as a string array together with the listener that should receive it.
     */
    fun onItemsSelected(listener: LikedUsersView, items: Array<String>)

    fun onCancel()

    fun onError(message: String)
}
