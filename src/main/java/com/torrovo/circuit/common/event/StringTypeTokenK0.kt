package com.torrovo.circuit.common.event

/** Typed token for element type String. */
class StringTypeTokenK0 : unnamed.ApiResponse<String>()
