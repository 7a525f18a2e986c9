package unnamed

/**
 * The transcription is always null, so all instances are equal.
 */
class TranscriptionFakeCall {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is TranscriptionFakeCall
        }
        return true
    }

    /**
     * The constant hash stays consistent with equals, which treats every instance as equal.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "TranscriptionFakeCall(transcription=null)"
}
