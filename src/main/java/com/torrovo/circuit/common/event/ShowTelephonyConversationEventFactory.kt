package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.BooleanEvent2]. */
object ShowTelephonyConversationEventFactory : unnamed.ParamFunction<Boolean?, unnamed.BooleanEvent2> {
    override fun invoke(value: Boolean?): unnamed.BooleanEvent2 =
        unnamed.BooleanEvent2(value)
}
