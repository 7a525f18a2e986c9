package com.torrovo.circuit.common.event

/** Typed token for element type String. */
class StringTypeTokenI4 : unnamed.ApiResponse<String>()
