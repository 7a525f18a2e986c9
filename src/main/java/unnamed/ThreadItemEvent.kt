/*
 * UI event carrying a thread id, an item id and an index, with typed accessors for the two ids.
 */
package unnamed

class ThreadItemEvent(threadId: String, itemId: String, index: Int) : UiResult.Triple<String?, String?, Int?>(threadId, itemId, index) {
    val threadId: String? = data1
    val itemId: String? = data2

    init {
        (data3 as Number).toInt()
    }
}
