package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.TextKeyEvent

/**
 * Transforms an instance of (param) String into an instance of (return) TextKeyEvent.
 *
 * @see TextKeyEvent
 */
object TextKeyEventFunction : ParamFunction<String, TextKeyEvent> {
    /**
     * The key goes unchanged into a new TextKeyEvent on each call.
     */
    override fun invoke(key: String) = TextKeyEvent(key)
}
