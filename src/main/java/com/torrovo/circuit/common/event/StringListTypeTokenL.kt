package com.torrovo.circuit.common.event

/** Typed token for element type List<String>. */
class StringListTypeTokenL : unnamed.ApiResponse<List<String>>()
