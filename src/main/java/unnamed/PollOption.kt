/*
 * Value holder for one poll option, where equality, hashing and the text form all cover the id,
 * text and vote count.
 */
package unnamed

class PollOption(val optionId: String, val text: String, val votes: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOption) return false

        // Two options with the same id but different vote counts are unequal.
        if (optionId != other.optionId) return false
        if (text != other.text) return false
        if (votes != other.votes) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash, so fields hashing to 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        var result = optionId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + votes.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder().append("PollOption(optionId=").append(optionId).append(", text=").append(text).append(", votes=").append(votes)
            .append(")").toString()
    }
}
