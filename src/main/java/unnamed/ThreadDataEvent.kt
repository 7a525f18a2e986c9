/*
 * Event pairing a thread id with an Int, also exposed as firstData and secondData.
 */
package unnamed

class ThreadDataEvent(threadId: String, secondData: Int) : UiResult.Pair2<String?, Int>(threadId, secondData) {
    val firstData: String?
    val secondData: Int

    init {
        firstData = data1
        this.secondData = data2
    }
}
