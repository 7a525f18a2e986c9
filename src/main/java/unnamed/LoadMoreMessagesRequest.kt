/*
 * Gives a UiResult.Triple named accessors: firstId, secondId and itemId, copied from data1 to
 * data3.
 */
package unnamed

class LoadMoreMessagesRequest(firstId: Long, secondId: Long, itemId: String) : UiResult.Triple<Long, Long, String>(firstId, secondId, itemId) {
    val firstId: Long = data1
    val secondId: Long = data2
    val itemId: String = data3
}
