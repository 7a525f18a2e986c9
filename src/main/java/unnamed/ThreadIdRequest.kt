/*
 * Carries a thread id as UiResult data and exposes it again as threadId.
 */
package unnamed

class ThreadIdRequest(threadId: String) : UiResult.Data<String>(threadId) {
    val threadId: String = data
}
