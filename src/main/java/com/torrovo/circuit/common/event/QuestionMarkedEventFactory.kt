package com.torrovo.circuit.common.event

import unnamed.ThreeStringEvent

object QuestionMarkedEventFactory :
    Function3<String, String, String, ThreeStringEvent> {
    /**
     * The three Strings keep their positions, with p1, p2 and p3 passed in order.
     */
    override operator fun invoke(p1: String, p2: String, p3: String): ThreeStringEvent {
        return ThreeStringEvent(p1, p2, p3)
    }
}
