package com.torrovo.circuit.common.event

import unnamed.QuestionUnmarkedEvent

object QuestionUnmarkedEventFactory : Function3<String, String, String, QuestionUnmarkedEvent> {
    /**
     * Same signature as QuestionMarkedEventFactory, differing only in returning QuestionUnmarkedEvent.
     */
    override operator fun invoke(p1: String, p2: String, p3: String): QuestionUnmarkedEvent {
        return QuestionUnmarkedEvent(p1, p2, p3)
    }
}
