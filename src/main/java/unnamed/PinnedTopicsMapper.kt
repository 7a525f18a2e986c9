/*
 * Maps a pinned topics result to PinnedTopic values in source order, with each topic's subject
 * becoming its title.
 */
package unnamed

import com.torrovo.circuit.sdk.model.GetPinnedTopicsResult

class PinnedTopicsMapper {
    fun map(getPinnedTopicsResult: GetPinnedTopicsResult): List<PinnedTopic> {
        val topics = getPinnedTopicsResult.topics
        // Presizes the list from the topics using sizeOrDefault, with 10 as the fallback.
        val result = ArrayList<PinnedTopic>(CoroutineUtils.sizeOrDefault(topics, 10))
        topics.forEach { topic ->
            result.add(PinnedTopic(topicId = topic.topicId, title = topic.subject, position = topic.position, pinnedTime = topic.pinnedTime))
        }
        return result
    }
}
