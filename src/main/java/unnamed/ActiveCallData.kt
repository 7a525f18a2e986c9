/*
 * Value holder for a call's id and whether it is in progress, with equality and hashing based on
 * both fields and a readable toString.
 */
package unnamed

class ActiveCallData(val isInProgress: Boolean, val callId: String) : Any() {

    /**
     * Example: a call in progress hashes to 31 plus callId's hash, and one not in progress hashes
     * to callId's hash alone.
     */
    override fun hashCode(): Int =
        with(31 * (if (isInProgress) 1 else 0)) { this + callId.hashCode() }

    override fun equals(other: Any?): Boolean = this === other || other is ActiveCallData &&
            isInProgress == other.isInProgress &&
            callId == other.callId

    override fun toString(): String =
        StringBuilder().append("ActiveCallData(isInProgress=").append(isInProgress).append(", callId=").append(
            callId
        ).append(")").toString()
}
