/*
 * Shows the user's favorites in one of two modes, chosen by the view: favorited conversations or
 * favorite spaces. Data is fetched through the interactor on the IO dispatcher, then pushed to the
 * view from coroutines on the main dispatcher. EventBus subscriptions keep the list current: each
 * handler either patches a single item or calls loadFavorites to rebuild the whole list. attach
 * registers for events and does the first load, and detach unregisters. cancelWork cancels the
 * shared coroutine scope.
 */
package com.torrovo.circuit.ncm.favorites.conversations.presentation

import com.torrovo.circuit.AvatarSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.FavoritesRouter
import unnamed.ConversationAvatar
import unnamed.ConversationUnfavoritedEvent
import unnamed.ConversationUpdatedEvent
import unnamed.ConversationItemFactory
import unnamed.ConversationFavoritedEvent
import unnamed.ConversationService
import unnamed.DataHolder
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.FavoriteItem.SpaceItem
import unnamed.FavoritePositionChangedItem
import unnamed.FavoritesView
import unnamed.BaseFavoritesPresenter
import unnamed.ConversationsLoadCompleteEvent
import unnamed.StringDataSource
import unnamed.StringListEvent
import unnamed.UserUpdatedEvent

class FavoritesPresenter(
    view: FavoritesView,
    interactor: ConversationService,
    router: FavoritesRouter,
    private val eventBus: EventBus,
    private val itemMapper: ConversationItemFactory,
    private val dispatchers: DispatcherProvider,
) : BaseFavoritesPresenter(view, interactor, router), CoroutineScope {

    companion object {
        private const val TAG = "FavoritesPresenter"
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the other jobs in this scope. The main
     * dispatcher lets coroutine bodies touch the view directly once withContext(io) returns.
     */
    override val coroutineContext: CoroutineContext = dispatchers.main + SupervisorJob()

    override fun attach() {
        // Registering before the load means bus events posted while the first load is running are
        // still delivered.
        eventBus.register(this)
        loadFavorites()
    }

    override fun detach() {
        eventBus.unregister(this)
    }

    override fun saveFavoritePosition(itemId: String, position: Int) {
        launch {
            // The view's mode picks the stored value: a read index for conversations, a seen index
            // otherwise.
            if (view.isConversationMode()) {
                interactor.setLastReadIndex(itemId, position)
            } else {
                interactor.setLastSeenIndex(itemId, position)
            }
        }
    }

    override fun cancelWork() {
        // After cancel the scope's job stays cancelled, so any later launch from this presenter is
        // cancelled at once and its body does not run.
        if (isActive) {
            cancel()
        }
    }

    override fun openFavoriteConversation(convId: String) {
        launch {
            val conversation = withContext(dispatchers.io) { interactor.getConversation(convId) }
            // If the lookup returns null, nothing is opened.
            conversation?.let {
                // Telephony conversations go to the call log instead of the conversation screen.
                if (it.isTelephony)
                    router.openCallLog()
                else
                    router.onConversationSelected(it)
            }
        }
    }

    override fun openFavoriteSpace(spaceId: String) {
        router.openSpaceById(spaceId)
    }

    override fun deleteFavoriteConversation(convId: String) {
        launch { interactor.deleteConversation(convId) }
    }

    override fun leaveFavoriteSpace(spaceId: String) {
        // The item leaves the view at once, before the leave request runs, whatever its result.
        removeFavorite(spaceId)
        launch { interactor.leaveConversation(spaceId) }
    }

    fun loadFavorites() {
        AppLogger.info(TAG, "favorites loading started")

        // Hides the empty state while the new data loads.
        if (view.isEmptyStateVisible()) {
            view.hideEmptyState()
        }

        if (view.isConversationMode()) {
            launch {
                // A null result goes to the run branch below. An empty list shows the empty state
                // and still calls showItems with an empty list, which clears stale items.
                withContext(dispatchers.io) { interactor.getConversations() }
                    ?.toList()
                    ?.let { validConversations ->
                        AppLogger.info(
                            TAG,
                            "favorites loading succeed. size=${validConversations.size}"
                        )

                        if (validConversations.isNotEmpty()) {
                            view.showContent()
                        } else {
                            view.showEmptyState()
                        }
                        view.showItems(validConversations.map {
                            itemMapper.createItem(it)
                        })
                    } ?: run {
                    AppLogger.info(TAG, "favorites loading failed")
                    if (view.isEmptyStateVisible()) {
                        view.showEmptyState()
                    }
                }
            }
        } else {
            launch {
                // A null result leaves the view unchanged. An empty space list shows the empty
                // state without calling showItems.
                withContext(dispatchers.io) { interactor.getFavoriteSpaces() }?.let {
                    if (it.favoriteSpaces.isNotEmpty()) {
                        view.showContent()
                        view.showItems(it.favoriteSpaces.map { favoriteSpace ->
                            SpaceItem(
                                favoriteSpace.space.spaceId,
                                itemMapper.avatarFactory.createAvatar(
                                    favoriteSpace.space,
                                    AvatarSize.LARGE
                                ),
                                0,
                                favoriteSpace.space.name
                            )
                        })
                    } else {
                        view.showEmptyState()
                    }
                }
            }
        }
    }

    fun removeFavorite(convId: String) {
        view.removeItem(convId)
        if (view.isEmptyStateVisible()) {
            view.showEmptyState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationSetFavorite(event: ConversationFavoritedEvent) {
        // Only conversation mode inserts the new item; in space mode the event is ignored.
        event.conversation?.let {
            if (view.isConversationMode()) {
                if (view.isEmptyStateVisible()) {
                    view.showContent()
                }
                view.addItem(itemMapper.createItem(it))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationSetUnfavorite(event: ConversationUnfavoritedEvent) {
        event.data?.let {
            if (view.isConversationMode()) {
                removeFavorite(it.convId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        event.conversation?.let {
            // update new favorite
            if (it.favorited) {
                view.updateItem(itemMapper.createItem(it))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationsLoadingCompleted(event: ConversationsLoadCompleteEvent) {
        // Once conversation loading completes, the whole list is rebuilt, whatever the mode.
        loadFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFavoritePositionChanged(event: FavoritePositionChangedItem) {
        event.event?.let {
            // A null id or a negative position is dropped, so the view never gets an invalid
            // index.
            if (it.convId != null && it.position >= 0)
                view.updateFavoritePosition(it.convId!!, it.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceFavoritedEvent(event: DataHolder) {
        loadFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceUnfavoritedEvent(event: StringDataSource) {
        loadFavorites()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUpdateGroupAvatar(event: ConversationAvatar) {
        AppLogger.info(TAG, "UpdateGroupAvatarEvent: ${event.conversationId}")
        view.updateGroupAvatar(event.conversationId, event.avatar)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUserUpdated(event: UserUpdatedEvent) {
        // Events without a user id are ignored. Otherwise the conversation is fetched by user id
        // on IO, and the row is refreshed only when that conversation is favorited.
        event.user?.userId?.let { userId ->
            launch {
                withContext(dispatchers.io) { interactor.fetchConversation(userId) }?.let {
                    if (it.favorited) {
                        view.updateItem(itemMapper.createItem(it))
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUsersInitialized(event: StringListEvent) {
        // Reloads the list so that rows built before the users were initialized are rebuilt.
        loadFavorites()
    }
}
