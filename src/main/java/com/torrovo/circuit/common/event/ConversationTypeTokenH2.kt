package com.torrovo.circuit.common.event

/** Typed token for element type Conversation. */
class ConversationTypeTokenH2 : unnamed.ApiResponse<net.mirivio.protobuf.conversation.Conversation>()
