package unnamed

import com.torrovo.circuit.ncm.feed.presenter.FeedPresenter
import rx.functions.Action1

internal class FeedPostSubscriber<T>(
    private val owner: FeedPresenter.PostAction
) : Action1<FeedItem> {

    /**
     * Inside run, this.item is the owner's item id, and item is the re-read post, which the feed
     * shows in place of the row of that id.
     */
    override fun call(item: FeedItem) = owner.run {
        presenter.view.refreshItem(item)
    }
}
