/*
 * Posts each received list to the view model's feedItems as an ItemListSection, after an unchecked
 * cast to a FeedItem list.
 */
package unnamed

class ParticipantsListObserver<T>(private val presenter: FeedViewModel) : rx.functions.Action1<List<T>> {
    override fun call(participants: List<T>) {
        presenter.feedItems.postValue(ItemListSection(participants as List<FeedItem>))
    }
}
