/*
 * Singleton ParamFunction that wraps a String in a StringDataHolder, the same output type
 * SpaceQuestionDeletedEventFactory returns.
 */
package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringDataHolder

object SpacePollDeletedEventFactory : ParamFunction<String, StringDataHolder> {
    override operator fun invoke(p1: String): StringDataHolder {
        return StringDataHolder(p1)
    }
}
