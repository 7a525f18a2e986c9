/*
 * Value key pairing a space id with a topic id, equal and hashed by both ids; the no-argument
 * constructor sets both ids to empty strings.
 */
package unnamed

class SpaceTopicId(val spaceId: String, val topicId: String) {

    constructor() : this("", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpaceTopicId) return false
        return spaceId == other.spaceId && topicId == other.topicId
    }

    override fun hashCode(): Int {
        var result = spaceId.hashCode()
        result = 31 * result + topicId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailedSearchFocusModeData(spaceId=$spaceId, topicId=$topicId)"
    }
}
