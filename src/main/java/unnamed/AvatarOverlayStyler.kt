/*
 * Overrides the adapter's avatar styling. The overlay image gets the circle overlay drawable, and
 * the avatar view loses its background and has all four paddings set to zero.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.torrovo.circuit.R

class AvatarOverlayStyler(
    context: Context,
    avatarFactory: AvatarFactory,
    directAvatarFactory: AvatarDrawableFactory
) : UserContactsAdapter(context, avatarFactory, directAvatarFactory) {
    override fun applyStyle(avatar: View, overlay: ImageView) {
        overlay.setImageDrawable(context.getDrawable(R.drawable.user_grid_view_participant_circle_overlay))
        avatar.background = null
        avatar.setPadding(0, 0, 0, 0)
    }
}
