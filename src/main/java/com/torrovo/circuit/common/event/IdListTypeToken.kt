package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type List<String>. */
class IdListTypeToken : TypeToken<List<String>>()
