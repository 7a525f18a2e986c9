package com.torrovo.circuit.common.event

/** Typed token for element type String. */
class StringTypeTokenM : unnamed.ApiResponse<String>()
