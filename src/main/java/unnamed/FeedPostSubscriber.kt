package unnamed

import com.torrovo.circuit.ncm.feed.presenter.FeedPresenter

internal class FeedPostSubscriber<T>(
    private val owner: FeedPresenter.PostAction
) : d06<FeedPost> {

    /**
     * Inside run, this.item is the owner's item, and item is the created post.
     */
    override fun call(item: FeedPost) = owner.run {
        presenter.view.handlePostCreated(this.item, item)
    }
}
