package com.torrovo.circuit.common.event

/** Typed token for element type Boolean. */
class BooleanTypeTokenK1 : unnamed.ApiResponse<Boolean>()
