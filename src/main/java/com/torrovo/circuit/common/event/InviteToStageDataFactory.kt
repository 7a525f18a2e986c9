/*
 * Combines a nullable Int id with a nullable InviteToStageEvent into a new InviteToStageData,
 * passing both unchanged.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RTCSessionEvent.InviteToStageEvent

import unnamed.InviteToStageData

object InviteToStageDataFactory : (Int?, InviteToStageEvent?) -> InviteToStageData {
    override fun invoke(id: Int?, event: InviteToStageEvent?): InviteToStageData = InviteToStageData(id, event)
}
