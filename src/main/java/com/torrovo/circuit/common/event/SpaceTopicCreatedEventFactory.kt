package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceItemHolder3

/**
 * Produces SpaceItemHolder3 and otherwise has the same shape as SpaceReplyUpdatedEventFactory.
 */
object SpaceTopicCreatedEventFactory : ParamFunction<SpaceItem, SpaceItemHolder3> {
    override operator fun invoke(p1: SpaceItem): SpaceItemHolder3 {
        return SpaceItemHolder3(p1)
    }
}
