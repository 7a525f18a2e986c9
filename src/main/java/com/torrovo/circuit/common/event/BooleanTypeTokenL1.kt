package com.torrovo.circuit.common.event

/** Typed token for element type Boolean. */
class BooleanTypeTokenL1 : unnamed.ApiResponse<Boolean>()
