package com.torrovo.circuit.addparticipant

/**
 * Type of 'Add Participants' operation.
 */
enum class AddParticipantType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal().
     */
    CONVERSATION,
    IN_CALL,
    RE_DIAL
}
