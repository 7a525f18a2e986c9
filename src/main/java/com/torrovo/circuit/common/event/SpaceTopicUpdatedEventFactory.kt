package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceTopicItem

/**
 * Same mapping as SpacePollUpdatedEventFactory and SpaceQuestionUpdatedEventFactory, each returning a SpaceTopicItem.
 */
object SpaceTopicUpdatedEventFactory : ParamFunction<SpaceItem, SpaceTopicItem> {
    override operator fun invoke(p1: SpaceItem): SpaceTopicItem {
        return SpaceTopicItem(p1)
    }
}
