package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type List<Label>. */
class LabelListTypeToken : TypeToken<List<net.mirivio.protobuf.conversation.Label>>()
