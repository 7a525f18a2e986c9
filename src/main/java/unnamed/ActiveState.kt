/*
 * Singleton PendingState that prints itself as "Active".
 */
package unnamed

object ActiveState : PendingState {
    override fun toString() = "Active"
}
