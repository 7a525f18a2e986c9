package com.torrovo.circuit.common.event

/** Typed token for element type List<String>. */
class StringListTypeTokenJ3 : unnamed.ApiResponse<List<String>>()
