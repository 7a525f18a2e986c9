/*
 * Wraps a nullable StageAction from a session update in a new StageActionEvent.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RTCSessionEvent.SessionUpdatedEvent.StageAction

import unnamed.StageActionEvent

object StageActionEventFactory : (StageAction?) -> StageActionEvent {
    override fun invoke(action: StageAction?): StageActionEvent = StageActionEvent(action)
}
