package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type Conversation. */
class ConversationChangeTypeToken : TypeToken<net.mirivio.protobuf.conversation.Conversation>()
