/*
 * Holds the like data for one conversation item, refreshed from that item's text or RTC payload.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationLikes {
	var currentUserId: String? = null
	var likedByCurrentUser: Boolean = false
	var likedByUsers: List<String> = emptyList()

	fun getLikeCount(): Int = likedByUsers.size

	fun updateFromItem(conversationItem: ConversationItem) {
		// ordinal 0 is a text item, ordinal 1 an RTC item
		likedByUsers = when(conversationItem.type?.ordinal) {
			0 -> conversationItem.text?.likedByUsers ?: emptyList()
			1 -> conversationItem.rtc?.likedByUsers ?: emptyList()
			else -> emptyList()
		}

		// When currentUserId is null, likedByCurrentUser keeps its previous value, so set the id
		// before calling updateFromItem.
		currentUserId?.let {
			likedByCurrentUser = likedByUsers.contains(it)
		}
	}
}
