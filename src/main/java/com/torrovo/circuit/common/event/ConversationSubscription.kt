package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type Conversation.
 */
class ConversationSubscription : v42<Conversation>()
