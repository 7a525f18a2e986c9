package unnamed

/**
 * The presenter of the flagged messages screen (FlaggedMessagesPresenter): it loads the flagged items into the
 * screen's list and opens the profile of a user tapped there.
 */
interface FlaggedPresenter {
    /** Opens the profile of [userId]: the own profile screen for the local user, else through the host. */
    fun openUserProfile(userId: String)

    /** Loads the local user's flagged items into the list, with the spinner showing meanwhile. */
    fun loadFeed()
}
