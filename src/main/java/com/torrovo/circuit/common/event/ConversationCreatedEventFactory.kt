/*
 * Builds a ConversationCreatedEvent from a Conversation; invoking the object forwards to its
 * constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationCreatedEvent

object ConversationCreatedEventFactory : (Conversation) -> ConversationCreatedEvent by ::ConversationCreatedEvent
