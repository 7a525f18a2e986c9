/*
 * UiResult data carrying a thread id, also exposed as threadId.
 */
package unnamed

class ThreadIdData(itemThreadId: String) : UiResult.Data<String>(itemThreadId) {
    val threadId: String = data
}
