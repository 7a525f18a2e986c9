/*
 * Singleton function object that wraps an ActivityStreamItem by passing it straight to the
 * ActivityStreamEvent constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem

import unnamed.ActivityStreamEvent

object ActivityStreamEventFactory : (ActivityStreamItem) -> ActivityStreamEvent {
    override fun invoke(param: ActivityStreamItem): ActivityStreamEvent = ActivityStreamEvent(param)
}
