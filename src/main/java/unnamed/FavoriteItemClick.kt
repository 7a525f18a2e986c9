package unnamed

import android.view.View

/**
 * A click on a favorites row: [action] 0 is a tap on the row, 1 a tap on its remove button. The
 * listener (FavoritesFragment) opens the row's conversation or space in openFavorite and asks
 * whether to remove it from the favorites in confirmRemoveFavorite, so the row tap goes to the first and the
 * remove button to the second.
 */
class FavoriteItemClick(
    private val action: Int,
    private val holder: FavoriteViewHolder,
    private val item: FavoriteItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> holder.onClickListener.openFavorite(item)
            else -> holder.onClickListener.confirmRemoveFavorite(item)
        }
    }
}
