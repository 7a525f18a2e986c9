package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemHolder(conversationItem: ConversationItem) {

	/**
	 * Mutable copies, so edits here leave the conversation item's own lists unchanged.
	 */
	@JvmField
	val attachments = conversationItem.attachments.toMutableList()
	@JvmField
	val externalAttachments = conversationItem.externalAttachments.toMutableList()
	@JvmField
	val items = mutableListOf<MessageSpan>()
	var flagged = false
	@JvmField
	var sendingState = ConversationUtils.parseSendingState(conversationItem.sendingState)
	var draftText = ""

	/** The text shown for the item, set by the row that populates from it. */
	@JvmField
	var message: String? = null

	/** Whether the item takes replies: the first message of a thread does, a reply does not. */
	val isReplyAllowed: Boolean = conversationItem.isParent

	/** Set while the item waits to be sent. */
	@JvmField
	var pending = false
}
