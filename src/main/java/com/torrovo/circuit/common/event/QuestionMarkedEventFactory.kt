/*
 * Singleton three-argument function that builds a QuestionMarkedEvent from three Strings, passing
 * them on in the same order.
 */
package com.torrovo.circuit.common.event

import unnamed.QuestionMarkedEvent

object QuestionMarkedEventFactory :
    Function3<String, String, String, QuestionMarkedEvent> {
    override operator fun invoke(p1: String, p2: String, p3: String): QuestionMarkedEvent {
        return QuestionMarkedEvent(p1, p2, p3)
    }
}
