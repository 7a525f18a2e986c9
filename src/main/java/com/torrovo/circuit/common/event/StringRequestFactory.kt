package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction1
import unnamed.StringRequest

/**
 * Non-null String only; the delegated reference enforces this at compile time.
 */
object StringRequestFactory : KFunction1<String, StringRequest> by ::StringRequest
