package unnamed

/**
 * A feed subcomponent; its Listener is the factory that creates one.
 */
interface ListenerContract {
    interface Listener {
        fun createFeedSubcomponent(): ListenerContract
    }
}
