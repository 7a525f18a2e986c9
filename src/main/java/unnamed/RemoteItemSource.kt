/*
 * Suspending source of new items, given a page pointer and a load size; the result may be null.
 */
package unnamed

interface RemoteItemSource {

    suspend fun loadNewItems(lastPagePointer: String?, loadSize: Int): ContentLoadItemsResult?

}
