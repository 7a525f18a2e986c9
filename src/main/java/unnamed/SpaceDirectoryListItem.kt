/*
 * Value object for one row of the space directory list. It hand-writes equals, hashCode and
 * toString over all eleven properties, so two items with the same field values compare equal.
 * equals and hashCode must cover the same fields: a field added to one must be added to the other.
 */
package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.space.Spaces

/**
 * An item of the space directory list.
 */
class SpaceDirectoryListItem (
        val spaceId: String,
        val name: String,
        val avatar: Avatar,
        val displayTime: Long,
        val ownerName: String,
        val type: Spaces.Space.Type,
        val isCreatedByMe: Boolean,
        val isUserJoinedSpace: Boolean,
        val isDisabled: Boolean,
        val isSpaceJoinRequested: Boolean,
        val sortedBy: String
) {
    /**
     * Checks identity first, then type, then each field in declaration order, and returns false at
     * the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpaceDirectoryListItem) return false

        if(this.spaceId != other.spaceId) return false
        if(this.name != other.name) return false
        if(this.avatar != other.avatar) return false
        if(this.displayTime != other.displayTime) return false
        if(this.ownerName != other.ownerName) return false
        if(this.type != other.type) return false
        if(this.isCreatedByMe != other.isCreatedByMe) return false
        if(this.isUserJoinedSpace != other.isUserJoinedSpace) return false
        if(this.isDisabled != other.isDisabled) return false
        if(this.isSpaceJoinRequested != other.isSpaceJoinRequested) return false
        if(this.sortedBy != other.sortedBy) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 fold, with booleans counting as 1 or 0. For example, a spaceId
     * hash h followed by a name hash n gives 31*h + n before the next field is folded in.
     */
    override fun hashCode(): Int {
        var result = spaceId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + displayTime.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (isCreatedByMe) 1 else 0)
        result = 31 * result + (if (isUserJoinedSpace) 1 else 0)
        result = 31 * result + (if (isDisabled) 1 else 0)
        result = 31 * result + (if (isSpaceJoinRequested) 1 else 0)
        result = 31 * result + sortedBy.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order.
     */
    override fun toString(): String {
        return "SpaceDirectoryListItem(spaceId=$spaceId, name=$name, avatar=$avatar, displayTime=$displayTime, " +
                "ownerName=$ownerName, type=$type, isCreatedByMe=$isCreatedByMe, " +
                "isUserJoinedSpace=$isUserJoinedSpace, isDisabled=$isDisabled, " +
                "isSpaceJoinRequested=$isSpaceJoinRequested, " +
                "sortedBy=$sortedBy" +
                ")"
    }

}
