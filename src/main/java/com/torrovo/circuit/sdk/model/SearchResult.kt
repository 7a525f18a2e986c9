package com.torrovo.circuit.sdk.model

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import unnamed.RemoteFieldName

/**
 * model returned for a search request
 */
data class SearchResult (
	@JvmField @RemoteFieldName("conversations") var conversations: List<Conversation> = emptyList(),
	@JvmField @RemoteFieldName("users") var users: List<User> = emptyList()
)
