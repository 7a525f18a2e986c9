/*
 * A marker interface that adds no members to AppServiceLocator.
 */
package unnamed

interface ListenerMarker : AppServiceLocator {
}
