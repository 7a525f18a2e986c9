/*
 * Base for a cancel-handler node that can be disposed from the job it is attached to. dispose
 * reads the job's state in a loop. A single other node, or any other state, ends the loop. When
 * this node is the job's sole state, a compare-and-set replaces it with the empty state, and the
 * loop retries if another thread changed the state first.
 */
package unnamed

public abstract class JobNodeBase : CancelHandler(), Disposable, StatefulView {
    lateinit  var job: JobHandle

    override val isEnabled: Boolean get() = true
    override val state: ClosedToken? get() = null

    override fun dispose() {
        while (true) {
            val current = job.currentState()
            if (current !is JobNodeBase) {
                // The job no longer holds this node alone; unlink it from the node list if one exists.
                if (current is StatefulView && current.state != null) {
                    remove()
                }
                return
            }
            // Another node is installed as the job's sole state, so this one is not attached
            // there.
            if (current !== this) {
                return
            }
            // Failure means the state changed concurrently; the loop rereads it and decides again.
            if (JobHandle.stateUpdater.compareAndSet(job, current, ResultWrapper.EMPTY_STATE)) {
                return
            }
        }
    }

    override fun toString(): String = "${javaClass.simpleName}@${CoroutineUtils.hexAddress(this)}[job@${CoroutineUtils.hexAddress(job)}]"
}
