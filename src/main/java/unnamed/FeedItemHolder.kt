/*
 * Pairs a view with its feed item and exposes the pair's two values under readable names.
 */
package unnamed

import android.view.View

class FeedItemHolder(view: View, feedItem: FeedItem) :
    UiResult.Pair2<View, FeedItem>(view, feedItem) {
    val view: View
    val feedItem: FeedItem

    init {
        this.view = data1
        this.feedItem = data2
    }
}
