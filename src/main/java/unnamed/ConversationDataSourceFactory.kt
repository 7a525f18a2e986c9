/*
 * Paging factory that supplies one conversation's topics, keyed by Int positions.
 */
package unnamed

import androidx.paging.DataSource

class ConversationDataSourceFactory(
    private val conversationId: String,
    private val conversationSvc: MobileConversationService,
    private val avatarFactory: AvatarFactory,
    private val dataSourceCallback: TopicListingCallback
) : DataSource.Factory<Int, Topic>() {

    /**
     * Each call builds a new TopicListingDataSource, because paging asks for a fresh source after
     * every invalidation.
     */
    override fun create(): DataSource<Int, Topic> {
        return TopicListingDataSource(conversationId, conversationSvc, dataSourceCallback, avatarFactory)
    }
}
