package com.torrovo.circuit.common.event

/** Typed token for element type String. */
class StringTypeTokenJ : unnamed.ApiResponse<String>()
