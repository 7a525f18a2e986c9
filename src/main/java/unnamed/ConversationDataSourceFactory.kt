package unnamed

class ConversationDataSourceFactory(
    private val conversationId: String,
    private val conversationSvc: ConversationService,
    private val avatarFactory: AvatarFactory,
    private val dataSourceCallback: TopicListingCallback
) : PagedDataSourceFactory<Int, Topic>() {

    /**
     * Each call builds a new ConversationDataSource; none is reused.
     */
    override fun create(): PagedDataSource<Int, Topic> {
        return ConversationDataSource(conversationId, conversationSvc, dataSourceCallback, avatarFactory)
    }
}
