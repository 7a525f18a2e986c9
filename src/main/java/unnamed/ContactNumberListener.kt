package unnamed

/**
 * Callbacks, keyed by user id, for selecting and deselecting a user.
 */
interface ContactNumberListener {

    fun onUserSelected(userId: String)
    fun onUserDeselected(userId: String)
}
