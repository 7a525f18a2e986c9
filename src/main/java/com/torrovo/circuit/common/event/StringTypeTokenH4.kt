package com.torrovo.circuit.common.event

/** Typed token for element type String. */
class StringTypeTokenH4 : unnamed.ApiResponse<String>()
