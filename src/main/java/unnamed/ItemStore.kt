/*
 * Contract for a mutable store of upload items, read back as a list.
 */
package unnamed

interface ItemStore {
    fun getItems(): List<UploadItem>
    fun add(item: UploadItem)
    fun addAll(items: List<UploadItem>)
    fun replace(item: UploadItem)
    fun remove(item: UploadItem)
    fun clear()
}
