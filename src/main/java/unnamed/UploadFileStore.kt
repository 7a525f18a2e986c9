/*
 * Keeps upload items in an in-memory list shared between threads. Every access locks on the list
 * itself, and getItems hands out a copy so callers can iterate without holding the lock.
 */
package unnamed

import com.torrovo.circuit.data.UploadFile

class UploadFileStore : ItemStore {

    private val items = mutableListOf<UploadItem>()

    override fun add(item: UploadItem) {
        synchronized(items) {
            items.add(item)
        }
    }

    override fun addAll(items: List<UploadItem>) {
        // The parameter shadows the field, so this.items names the stored, locked list.
        synchronized(this.items) {
            this.items.addAll(items)
        }
    }

    /**
     * Replaces the first stored item with the same fileId, keeping its position. The argument is
     * cast to UploadFile, and when nothing matches the list stays unchanged.
     */
    override fun replace(item: UploadItem) {
        synchronized(items) {
            val removedItem = items.firstOrNull {
                it.fileId == (item as UploadFile).fileId
            }
            val index = removedItem?.let(items::indexOf) ?: -1
            if (index >= 0) {
                items[index] = item
            }
        }
    }

    override fun clear() {
        synchronized(items) {
            items.clear()
        }
    }

    override fun remove(item: UploadItem) {
        synchronized(items) {
            items.remove(item)
        }
    }

    override fun getItems(): List<UploadItem> {
        synchronized(items) {
            return items.toList()
        }
    }
}
