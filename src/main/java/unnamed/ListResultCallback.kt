/*
 * Posts a received list to the view model's feedItems as feed items, tagged with the stored key.
 */
package unnamed

class ListResultCallback(private val owner: FeedViewModel, private val key: String) : Callback<Any?> {
    override fun call(t: Any?) {
        val repliesList: List<Any?> = t as List<Any?>

        owner.feedItems.postValue(ItemListEvent(repliesList as List<FeedItem>, key))
    }
}
