/*
 * When invoked, resumes the continuation with Unit and ignores the throwable it is given.
 */
package unnamed

class ResumeContinuationHandler(val continuation: Continuation<Unit>) : JobNodeBase() {

    override fun invoke(p1: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }
}
