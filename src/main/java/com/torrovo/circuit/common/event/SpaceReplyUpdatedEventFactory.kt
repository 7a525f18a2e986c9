package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceItemHolder2

/**
 * Takes the same SpaceItem input as SpaceTopicCreatedEventFactory, but produces SpaceItemHolder2 instead.
 */
object SpaceReplyUpdatedEventFactory : ParamFunction<SpaceItem, SpaceItemHolder2> {
    override operator fun invoke(p1: SpaceItem): SpaceItemHolder2 {
        return SpaceItemHolder2(p1)
    }
}
