package com.torrovo.circuit.common.event

/** Typed token for element type Boolean. */
class BooleanTypeTokenL0 : unnamed.ApiResponse<Boolean>()
