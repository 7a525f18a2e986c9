package com.torrovo.circuit.common.event

/** Typed token for element type Conversation. */
class ConversationTypeTokenM2 : unnamed.ApiResponse<net.mirivio.protobuf.conversation.Conversation>()
