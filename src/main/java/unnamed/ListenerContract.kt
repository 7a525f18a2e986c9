package unnamed

/**
 * Groups the Listener type, which declares no members.
 */
interface ListenerContract {
    interface Listener
}
