package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceTopicItem

/**
 * A distinct object from SpaceTopicUpdatedEventFactory despite identical behaviour, so identity comparisons differ.
 */
object SpacePollUpdatedEventFactory : ParamFunction<SpaceItem, SpaceTopicItem> {
    override operator fun invoke(p1: SpaceItem): SpaceTopicItem {
        return SpaceTopicItem(p1)
    }
}
