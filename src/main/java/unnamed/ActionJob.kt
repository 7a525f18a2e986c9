/*
 * Runs the wrapped action whenever a timestamp is computed, discarding its result and always
 * returning -1.
 */
package unnamed

class ActionJob(private val action: ResultSupplier<Any?>, json: String, reversed: Boolean, displayName: String, detailed: Boolean) : ListEntry(displayName, detailed) {
    override fun computeTimestamp(): Long {
        action.invoke()
        return -1
    }
}
