package unnamed

import com.torrovo.circuit.ncm.feed.presenter.FeedPresenter
import rx.functions.Action1

internal class FeedPostSubscriber<T>(
    private val owner: FeedPresenter.PostAction
) : Action1<FeedPost> {

    /**
     * Inside run, this.item is the owner's item, and item is the created post.
     */
    override fun call(item: FeedPost) = owner.run {
        presenter.view.handlePostCreated(this.item, item)
    }
}
