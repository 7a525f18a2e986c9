package unnamed

/**
 * Groups the Listener type, the builder of feed subcomponents.
 */
interface ListenerContract {
    interface Listener {
        /** A new feed subcomponent, with scoped objects of its own. */
        fun createFeedSubcomponent(): ListenerContract
    }
}
