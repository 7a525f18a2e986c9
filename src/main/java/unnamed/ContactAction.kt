package unnamed

/**
 * Either an email link to act on, or None when there is no action.
 */
interface ContactAction {
    class EmailLink(val resIdString: String, val email: String, val url: String) : ContactAction

    object None : ContactAction
}
