package unnamed

import com.torrovo.circuit.Avatar
import unnamed.FavoriteItem

/**
 * The favorites tab as its presenter (FavoritesPresenter) drives it; FavoritesFragment implements
 * it. The presenter calls some of these under other names: those are the default methods below.
 */
interface FavoritesView {
    fun setFavorites(items: List<FavoriteItem>)
    fun addFavorite(item: FavoriteItem)
    fun updateItem(item: FavoriteItem)
    fun removeFavorite(itemId: String)
    fun moveFavorite(convId: String, newIndex: Int)
    fun updateAvatar(convId: String, avatar: Avatar)
    fun showProgress()
    fun showContent()
    fun showEmpty()

    /** True for the conversations tab, false for the spaces tab. */
    fun isConversationTab(): Boolean

    /** True when the list holds no favorites (the empty state shows). */
    fun isFavoritesEmpty(): Boolean

    fun showItems(items: List<FavoriteItem>) = setFavorites(items)
    fun addItem(item: FavoriteItem) = addFavorite(item)
    fun removeItem(itemId: String) = removeFavorite(itemId)
    fun updateFavoritePosition(convId: String, newIndex: Int) = moveFavorite(convId, newIndex)
    fun updateGroupAvatar(convId: String, avatar: Avatar) = updateAvatar(convId, avatar)
    fun showEmptyState() = showEmpty()

    /** Leaves the empty state for the progress wheel while favorites load. */
    fun hideEmptyState() = showProgress()
    fun isEmptyStateVisible(): Boolean = isFavoritesEmpty()
    fun isConversationMode(): Boolean = isConversationTab()
}
