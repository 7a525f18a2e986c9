package unnamed

/**
 * Exposes the triple's data1, data2 and data3 under named properties.
 */
class ThreadTagKey(threadId: String, count: Int, flag: Boolean) : UiResult.Triple<String, Int, Boolean>(threadId, count, flag) {
    val threadId: String = data1
    val count: Int = data2
    val flag: Boolean = data3
}
