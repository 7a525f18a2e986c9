package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemHolder(conversationItem: ConversationItem) {

	/**
	 * Mutable copies, so edits here leave the conversation item's own lists unchanged.
	 */
	val attachments = conversationItem.attachments.toMutableList()
	val externalAttachments = conversationItem.externalAttachments.toMutableList()
	val items = mutableListOf<MessageSpan>()
	var flagged = false
	var sendingState = ConversationUtils.parseSendingState(conversationItem.sendingState)
	var draftText = ""
}
