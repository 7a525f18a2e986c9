/*
 * Handles taps on the space action dialog's favorite item. For index 0 it logs the user action and
 * then tells the dialog's listener to add or remove the space, based on the favorite state
 * captured at construction. Any other index is ignored.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Click listener for the favorite option of [SpaceActionDialog]
 */
class FavoriteClickListener(
    val isFavorite: Boolean,
    val spaceId: String,
    val actionDialog: SpaceActionDialog,
    spaceTitleTv: TextView,
    spaceAvatarIv: ImageView,
    view: View
) : DialogInterface.OnClickListener {

    // listener for dialog option click
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which 0 = favorite
        when (which) {
            0 -> {
                AppLogger.userAction(
                    "ActionDialog",
                    TextHelper.appendTwoTo(
                        TextHelper.newBuilderString("Space is "), if (isFavorite) "removed from" else "added to", " favorite"
                    )
                )
                // call the listener to add/remove from favorite
                if (isFavorite) {
                    // The listener is read from the dialog at click time; if onAttach found none,
                    // no callback runs.
                    actionDialog.listener?.onSpaceRemovedFromFavorites(spaceId)
                } else {
                    actionDialog.listener?.onSpaceAddedToFavorites(spaceId)
                }
            }
        }
    }

}
