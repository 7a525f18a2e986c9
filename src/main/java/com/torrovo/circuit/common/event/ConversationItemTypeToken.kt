package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type ConversationItem. */
class ConversationItemTypeToken : TypeToken<net.mirivio.protobuf.conversation.ConversationItem>()
