/*
 * Singleton ParamFunction that wraps a List of Strings in a StringListEvent; this code does not
 * reject an empty list.
 */
package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringListEvent

object UsersInitializedEventFactory : ParamFunction<List<String>, StringListEvent> {
    override operator fun invoke(p1: List<String>): StringListEvent {
        return StringListEvent(p1)
    }
}
