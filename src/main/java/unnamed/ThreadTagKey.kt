/*
 * Gives the three Triple values readable names: thread id, position and flag.
 */
package unnamed

class ThreadTagKey(threadId: String, threadPosition: Int, flag: Boolean) : UiResult.Triple<String, Int, Boolean>(threadId, threadPosition, flag) {
    val threadId: String = data1
    val threadPosition: Int = data2
    val flag: Boolean = data3
}
