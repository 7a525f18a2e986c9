package unnamed

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment

/**
 * The attachments of a message being written, in the order they were added, by id. Each access
 * holds the lock on [items], since uploads finish on other threads.
 */
class AttachmentStore {
    val items: MutableMap<String, SpaceAttachment> = LinkedHashMap()

    fun getAttachments(): List<SpaceAttachment> = synchronized(items) { items.values.toList() }

    fun getAttachmentCount(): Int = synchronized(items) { items.size }

    fun addAttachments(attachments: List<SpaceAttachment>) = synchronized(items) {
        attachments.forEach { items[it.id] = it }
    }

    /** Puts [attachment] in place of the one with its id, at its position; a new id goes last. */
    fun replaceAttachment(attachment: SpaceAttachment) = synchronized(items) {
        items[attachment.id] = attachment
    }

    fun removeAttachment(attachment: SpaceAttachment) = synchronized(items) {
        items.remove(attachment.id)
    }

    fun clearAttachments() = synchronized(items) { items.clear() }

    fun isAttachmentSelected(id: String): Boolean = synchronized(items) { items[id]?.isSelected ?: false }

    fun isAttachmentLoaded(id: String): Boolean = synchronized(items) { items[id]?.isLoaded ?: false }
}
