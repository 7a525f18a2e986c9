/*
 * Keeps routes in a set that drops duplicates and preserves insertion order.
 */
package unnamed

class ObserverRegistry {
    val observers: MutableSet<Route> = LinkedHashSet<Route>()
}
