package unnamed

import android.view.View

/**
 * The popup that lists the users who liked a space item or voted for a poll option.
 */
interface UsersPopup {
    fun showLikeList(anchorView: View, itemId: String, listener: UsersPopupCallback)

    fun dismissAll()
}
