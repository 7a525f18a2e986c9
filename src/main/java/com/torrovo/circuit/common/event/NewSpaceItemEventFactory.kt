package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceItemHolder

object NewSpaceItemEventFactory : ParamFunction<SpaceItem, SpaceItemHolder> {
    /**
     * Builds SpaceItemHolder, which is distinct from SpaceReplyUpdatedEvent and SpaceTopicCreatedEvent.
     */
    override operator fun invoke(p1: SpaceItem): SpaceItemHolder {
        return SpaceItemHolder(p1)
    }
}
