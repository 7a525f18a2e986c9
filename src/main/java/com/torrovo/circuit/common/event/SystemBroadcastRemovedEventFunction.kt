package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.SystemBroadcastRemovedEvent

/**
 * Transforms an instance of (param) String into an instance of (return) SystemBroadcastRemovedEvent.
 *
 * @see SystemBroadcastRemovedEvent
 */
object SystemBroadcastRemovedEventFunction : ParamFunction<String, SystemBroadcastRemovedEvent> {
    /**
     * The key goes unchanged into a new SystemBroadcastRemovedEvent on each call.
     */
    override fun invoke(key: String) = SystemBroadcastRemovedEvent(key)
}
