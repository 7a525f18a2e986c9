/*
 * Identifies a topic by its space id and topic id, with an optional title.
 */
package unnamed

class TopicKey(
    val spaceId: String,
    val topicId: String,
    val title: String?
)
