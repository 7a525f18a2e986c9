package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction1
import unnamed.StringHolder

/**
 * The String must be non-null; the function type rejects null at compile time.
 */
object StringHolderFactory : KFunction1<String, StringHolder> by ::StringHolder
