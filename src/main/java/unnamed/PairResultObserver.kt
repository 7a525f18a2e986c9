/*
 * Takes a pair of older feed items and a number. It publishes them, with the conversation id and
 * the number as an Int, as the view model's olderFeedItems value.
 */
package unnamed

internal class PairResultObserver<T>(
    private val viewModel: FeedViewModel,
    private val conversationId: String
) : Callback<Any?> {

    override fun call(result: Any?) {
        result as Pair<List<ListItem>, Number>
        viewModel.olderFeedItems.value =
            ItemChoiceList(conversationId, result.first, result.second.toInt())
    }

}
