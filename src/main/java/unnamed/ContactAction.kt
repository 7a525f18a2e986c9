/*
 * Contact action type: either an email link with its three strings, or None.
 */
package unnamed

interface ContactAction {
    class EmailLink(@JvmField val resIdString: String, @JvmField val email: String, @JvmField val url: String) : ContactAction

    object None : ContactAction
}
