/*
 * Builds a ParticipantLeftData from a string, a ParticipantLeftEvent cause and an RtcParticipant,
 * as a three-argument Kotlin function.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ParticipantLeftData]. */
object LocalUserLeftConferenceEventFactory : Function3<String, net.mirivio.protobuf.rtc.RTCSessionEvent.ParticipantLeftEvent.Cause, net.mirivio.protobuf.call.RtcParticipant, unnamed.ParticipantLeftData> {
    /**
     * Arguments keep their order, and all three are non-null by type.
     */
    override fun invoke(
        value: String,
        cause: net.mirivio.protobuf.rtc.RTCSessionEvent.ParticipantLeftEvent.Cause,
        participant: net.mirivio.protobuf.call.RtcParticipant,
    ): unnamed.ParticipantLeftData = unnamed.ParticipantLeftData(value, cause, participant)
}
