/*
 * Carries one page of likers for an item, plus paging state, with value equality over all six
 * fields.
 */
package unnamed

import net.mirivio.protobuf.user.User

class LikeListPopupModel(
    val itemId: String,
    val isFirstLoad: Boolean,
    val numberOfLikes: Int,
    val likers: List<User>,
    val searchPointer: String,
    val hasMore: Boolean
) {

    /**
     * Fields compare by value. likers uses List equality, so the same users in the same order
     * match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LikeListPopupModel) return false
        val that: LikeListPopupModel = o
        if (this.isFirstLoad != that.isFirstLoad) return false
        if (this.numberOfLikes != that.numberOfLikes) return false
        if (itemId != that.itemId) return false
        if (likers != that.likers) return false
        if (searchPointer != that.searchPointer) return false
        return hasMore == that.hasMore
    }

    override fun hashCode(): Int {
        var result: Int = itemId.hashCode()
        // Booleans count as 1 or 0 in the 31-based hash. For an itemId hash h, with isFirstLoad
        // true and 5 likes, the running value is 31 × (31h + 1) + 5 = 961h + 36 before likers is
        // mixed in.
        result = 31 * result + (if (isFirstLoad) 1 else 0)
        result = 31 * result + numberOfLikes
        result = 31 * result + likers.hashCode()
        result = 31 * result + searchPointer.hashCode()
        result = 31 * result + (if (hasMore) 1 else 0)
        return result
    }

    /**
     * Lists every field in declaration order.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("LikeListPopupModel(")
        sb.append("itemId=").append(this.itemId).append(", ")
        sb.append("isFirstLoad=").append(this.isFirstLoad).append(", ")
        sb.append("numberOfLikes=").append(this.numberOfLikes).append(", ")
        sb.append("likers=").append(this.likers).append(", ")
        sb.append("searchPointer=").append(this.searchPointer).append(", ")
        sb.append("hasMore=").append(this.hasMore)
        sb.append(")")
        return sb.toString()
    }
}
