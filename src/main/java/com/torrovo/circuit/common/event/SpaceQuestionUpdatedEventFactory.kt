/*
 * Singleton ParamFunction that turns a SpaceItem into a new SpaceTopicItem, the same result type
 * SpacePollUpdatedEventFactory and SpaceTopicUpdatedEventFactory produce.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ParamFunction
import unnamed.SpaceTopicItem

object SpaceQuestionUpdatedEventFactory : ParamFunction<SpaceItem, SpaceTopicItem> {
    override operator fun invoke(p1: SpaceItem): SpaceTopicItem {
        return SpaceTopicItem(p1)
    }
}
