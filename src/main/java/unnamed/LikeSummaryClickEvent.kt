package unnamed

import android.view.View

class LikeSummaryClickEvent(view: View, feedItem: ConversationItemState) :
    UiResult.Pair2<View, ConversationItemState>(view, feedItem) {
    /**
     * Aliases for the pair slots: view is data1, feedItem is data2.
     */
    val view = data1
    val feedItem = data2
}
