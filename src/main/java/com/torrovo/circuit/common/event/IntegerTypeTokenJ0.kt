package com.torrovo.circuit.common.event

/** Typed token for element type Int. */
class IntegerTypeTokenJ0 : unnamed.ApiResponse<Int>()
