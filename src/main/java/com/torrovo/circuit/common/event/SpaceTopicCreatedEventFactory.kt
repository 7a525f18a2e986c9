package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceTopicCreatedEvent

/**
 * Produces SpaceTopicCreatedEvent and otherwise has the same shape as SpaceReplyUpdatedEventFactory.
 */
object SpaceTopicCreatedEventFactory : ParamFunction<SpaceItem, SpaceTopicCreatedEvent> {
    override operator fun invoke(p1: SpaceItem): SpaceTopicCreatedEvent {
        return SpaceTopicCreatedEvent(p1)
    }
}
