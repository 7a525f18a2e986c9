/*
 * Wraps a removed list node, and toString prints it as Removed[node].
 */
package unnamed

class RemovedEvent(val event: LinkedListNode) {
    override fun toString() = "Removed[$event]"
}
