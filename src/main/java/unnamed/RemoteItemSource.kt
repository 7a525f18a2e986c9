package unnamed

interface RemoteItemSource {

    suspend fun fetchItems(query: String, queryLimit: Int): ContentLoadItemsResult

}
