package com.torrovo.circuit.common.event

/** Typed token for element type Int. */
class IntegerTypeTokenI0 : unnamed.ApiResponse<Int>()
