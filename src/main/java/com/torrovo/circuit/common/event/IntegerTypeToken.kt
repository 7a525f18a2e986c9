package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type Int. */
class IntegerTypeToken : TypeToken<Int>()
