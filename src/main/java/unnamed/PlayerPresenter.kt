package unnamed

/**
 * The feed screen's player presenter (AppComponent.FeedActivitySubcomponent.getPlayerViewModel): the
 * screen's router and view, the audio player presenter, the conversation service and the schedulers.
 * No caller uses a member of it.
 */
class PlayerPresenter internal constructor(
    internal val routerHolder: RouterHolder2,
    val view: FeedView,
    val audioPlayerPresenter: AudioPlayerPresenter,
    val conversationService: MobileConversationService,
    val schedulers: DefaultSchedulerProvider
)
