package unnamed

/**
 * EventBus event: the call moved from one conversation to another (ids).
 */
class CallMovedEvent(from: String?, to: String?) : UiResult.Pair2<String?, String?>(from, to) {
    val from: String? = data1
    val to: String? = data2
}
