/*
 * Job attached to a parent job that handles exceptions only if some ancestor, reached through
 * cancel handlers, handles them.
 */
package unnamed

open class NestedScope(parent: tg5) : JobHandle(true), ChatEventSink {

    private val hasMatchingParent: Boolean

    init {
        initParentJob(parent)

        // Walk up the parent chain looking for an ancestor that handles exceptions
        var nextHandle: JobHandle? = (parentHandle() as? JobCancelHandler?)?.job()
        var matches = false
        while (nextHandle != null) {
            if (nextHandle.handlesException()) {
                matches = true
                break
            }
            nextHandle = (nextHandle.parentHandle() as? JobCancelHandler?)?.job()
        }
        // The result is computed once at construction, so later changes in the ancestor chain are
        // not reflected.
        hasMatchingParent = matches
    }

    override fun handlesException(): Boolean = hasMatchingParent
    override fun onCancelComplete() = true
}
