package com.torrovo.circuit.common.event

/** Typed token for element type String. */
class StringTypeTokenJ1 : unnamed.ApiResponse<String>()
