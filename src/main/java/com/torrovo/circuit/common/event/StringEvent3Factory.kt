package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction1
import unnamed.StringEvent3

/**
 * Same String signature as StringRequestFactory and StringHolderFactory, but builds a different
 * type.
 */
object StringEvent3Factory : KFunction1<String, StringEvent3> by ::StringEvent3
