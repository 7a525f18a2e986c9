package com.torrovo.circuit.common.event

/** Typed token for element type ConversationItem. */
class ConversationItemTypeTokenH0 : unnamed.ApiResponse<net.mirivio.protobuf.conversation.ConversationItem>()
