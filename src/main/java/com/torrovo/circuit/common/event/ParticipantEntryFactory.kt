/*
 * Pairs a nullable String with a nullable RtcParticipant into a new ParticipantEntry, and both are
 * forwarded unchanged.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.ParticipantEntry

object ParticipantEntryFactory : (String?, RtcParticipant?) -> ParticipantEntry {
    override fun invoke(valueA: String?, valueB: RtcParticipant?): ParticipantEntry = ParticipantEntry(valueA, valueB)
}
