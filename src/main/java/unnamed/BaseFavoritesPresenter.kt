package unnamed

/**
 * The favorites screen's presenter, each call with a non-null id; saveFavoritePosition also takes the list
 * index.
 */
abstract class BaseFavoritesPresenter(view: FavoritesView, interactor: ConversationService, router: FavoritesRouter) :
    BaseComponent<FavoritesView, FavoritesRouter, ConversationService>(
        view,
        router,
        interactor
    ) {
    abstract fun saveFavoritePosition(itemId: String, index: Int)
    abstract fun cancelWork()
    abstract fun openFavoriteConversation(convId: String)
    abstract fun openFavoriteSpace(spaceId: String)
    abstract fun deleteFavoriteConversation(convId: String)
    abstract fun leaveFavoriteSpace(spaceId: String)

}
