package com.torrovo.circuit.common.util

import unnamed.ConversationService2
import unnamed.ConversationUtils

/**
 * awaitConversation takes the service first and the id second.
 */
suspend fun getConversation(convId: String, convSvc: ConversationService2) = ConversationUtils.awaitConversation(convSvc, convId)
