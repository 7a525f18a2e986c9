package com.torrovo.circuit.common.event

import unnamed.StringEvent3

/**
 * Same String signature as StringRequestFactory and StringHolderFactory, but builds a different
 * type.
 */
object StringEvent3Factory : (String) -> StringEvent3 by ::StringEvent3
