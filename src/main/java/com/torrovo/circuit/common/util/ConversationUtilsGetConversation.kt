/*
 * A suspending wrapper that hands convId and the service to ConversationUtils.awaitConversation.
 */
package com.torrovo.circuit.common.util

import unnamed.MobileConversationService
import unnamed.ConversationUtils

suspend fun getConversation(convId: String, convSvc: MobileConversationService) = ConversationUtils.awaitConversation(convSvc, convId)
