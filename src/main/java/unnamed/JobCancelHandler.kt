/*
 * When invoked, passes the owner job to the handler; whether it handles a cancellation is decided
 * by childCancelled.
 */
package unnamed

class JobCancelHandler(val job: EventHandler) : JobNode(), CancellationHandler {
    override fun invoke(p1: Throwable?) {
        job.handleEvent(ownerJob)
    }

    override fun handles(p1: Throwable?): Boolean = ownerJob.childCancelled(p1)
}
