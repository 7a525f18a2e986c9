/*
 * Exposes whether something is currently visible and enabled, as two read-only queries.
 */
package unnamed

interface Toggleable {
    fun isVisible(): Boolean
    fun isEnabled(): Boolean
}
