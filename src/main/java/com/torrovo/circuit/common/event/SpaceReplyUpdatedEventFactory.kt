package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceReplyUpdatedEvent

/**
 * Takes the same SpaceItem input as SpaceTopicCreatedEventFactory, but produces SpaceReplyUpdatedEvent instead.
 */
object SpaceReplyUpdatedEventFactory : ParamFunction<SpaceItem, SpaceReplyUpdatedEvent> {
    override operator fun invoke(p1: SpaceItem): SpaceReplyUpdatedEvent {
        return SpaceReplyUpdatedEvent(p1)
    }
}
