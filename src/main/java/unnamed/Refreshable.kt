/*
 * Contract for objects that expose a single refresh operation.
 */
package unnamed

interface Refreshable {
    fun refresh()
}
