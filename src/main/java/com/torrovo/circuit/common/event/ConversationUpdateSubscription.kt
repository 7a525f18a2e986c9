package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type Conversation.
 */
class ConversationUpdateSubscription : TypeToken<Conversation>()
