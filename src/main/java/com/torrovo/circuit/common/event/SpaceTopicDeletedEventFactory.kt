package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringDataHolder

/**
 * Identical to SpacePollDeletedEventFactory and SpaceQuestionDeletedEventFactory, wrapping the String in StringDataHolder.
 */
object SpaceTopicDeletedEventFactory : ParamFunction<String, StringDataHolder> {
    override operator fun invoke(p1: String): StringDataHolder {
        return StringDataHolder(p1)
    }
}
