/*
 * Exposes a view's optional ClosedToken state and whether the view is enabled.
 */
package unnamed

interface StatefulView {
    val state: ClosedToken?
    val isEnabled: Boolean
}
