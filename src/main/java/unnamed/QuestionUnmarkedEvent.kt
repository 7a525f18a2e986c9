package unnamed

/**
 * EventBus event: a reply is no longer marked as the answer to the question of its topic.
 */
class QuestionUnmarkedEvent(itemId: String?, topicId: String?) : UiResult.Pair2<String?, String?>(itemId, topicId) {
    val itemId: String? = data1
    val topicId: String? = data2

    /** As /space/question/unmarked carries it: the space, the topic and the reply. */
    constructor(spaceId: String?, topicId: String?, itemId: String?) : this(itemId, topicId)
}
