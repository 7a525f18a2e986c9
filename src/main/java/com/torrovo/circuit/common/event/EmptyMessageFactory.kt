package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction0
import unnamed.EmptyMessage

/**
 * Delegating to the constructor reference makes each call return a fresh instance.
 */
object EmptyMessageFactory: KFunction0<EmptyMessage> by ::EmptyMessage
