package unnamed

/**
 * Participant list callbacks, each with a non-null id; onParticipantAdded also takes the list
 * index.
 */
abstract class BaseFavoritesPresenter(view: FavoritesView, interactor: ConversationService, router: FavoritesRouter) :
    BaseComponent<FavoritesView, FavoritesRouter, ConversationService>(
        view,
        router,
        interactor
    ) {
    abstract fun onParticipantAdded(participantId: String, index: Int)
    abstract fun onRefresh()
    abstract fun onParticipantRemoved(participantId: String)
    abstract fun onParticipantSelected(participantId: String)
    abstract fun onParticipantMuted(participantId: String)
    abstract fun onParticipantPromoted(participantId: String)

}
