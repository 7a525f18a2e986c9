/*
 * Wraps a String in a StringDataHolder, as a singleton separate from SpacePollDeletedEventFactory
 * despite the identical mapping.
 */
package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringDataHolder

object SpaceQuestionDeletedEventFactory : ParamFunction<String, StringDataHolder> {
    override operator fun invoke(p1: String): StringDataHolder {
        return StringDataHolder(p1)
    }
}
