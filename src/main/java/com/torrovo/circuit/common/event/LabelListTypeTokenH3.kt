package com.torrovo.circuit.common.event

/** Typed token for element type List<Label>. */
class LabelListTypeTokenH3 : unnamed.ApiResponse<List<net.mirivio.protobuf.conversation.Label>>()
