package com.torrovo.circuit.common.data

/**
 * Represents a single flagged item within the conversation context.
 */
data class FlaggedItem(
  var conversationId: String? = null,
  var conversationItemId: String? = null,
  var parentId: String? = null,
  var creationTime: Long? = null
)
