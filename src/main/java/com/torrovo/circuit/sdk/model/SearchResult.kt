package com.torrovo.circuit.sdk.model

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import com.google.gson.annotations.SerializedName

/**
 * model returned for a search request
 */
data class SearchResult (
	@JvmField @SerializedName("conversations") var conversations: List<Conversation> = emptyList(),
	@JvmField @SerializedName("users") var users: List<User> = emptyList()
)
