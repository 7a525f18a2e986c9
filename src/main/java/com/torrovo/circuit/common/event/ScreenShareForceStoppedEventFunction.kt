package com.torrovo.circuit.common.event

import unnamed.ScreenShareForceStoppedEvent

/**
 * Transforms two input values of type String and Boolean into an instance of ScreenShareForceStoppedEvent.
 *
 * @see ScreenShareForceStoppedEvent
 */
object ScreenShareForceStoppedEventFunction : Function2<String, Boolean?, ScreenShareForceStoppedEvent> {
    /**
     * A null u is passed through as is; only t must be non-null.
     */
    override fun invoke(t: String, u: Boolean?) = ScreenShareForceStoppedEvent(t, u)
}
