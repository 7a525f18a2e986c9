package com.torrovo.circuit.common.event

/** Typed token for element type String. */
class StringTypeTokenJ4 : unnamed.ApiResponse<String>()
