package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction1
import unnamed.ActivityStreamUnreadCounterEvent

/**
 * A null Int passes straight through to the constructor, which must accept null.
 */
object IntegerEventFactory : KFunction1<Int?, ActivityStreamUnreadCounterEvent> by ::ActivityStreamUnreadCounterEvent
