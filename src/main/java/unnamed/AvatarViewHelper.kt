/*
 * Styles avatar and icon ImageViews. A boolean flag picks the text size, and each icon type gets a
 * background and a drawable. The loader receives either a factory-built avatar or an error avatar.
 * The flag z feeds both the text size and the factory call.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.common.IconType
import net.mirivio.protobuf.user.User

class AvatarViewHelper(
    val appResources: AppResources,
    val avatarFactory: AvatarFactory,
    val avatarLoader: AvatarLoader
) {
    /**
     * True selects the extra-small text dimension and false the small one, both read as float
     * resources.
     */
    fun getAvatarTextSize(z: Boolean): Float {
        return if (z) appResources.getFloat(R.dimen.avatar_xxsmall_xsmall_text_size)
        else appResources.getFloat(R.dimen.avatar_small_text_size)
    }

    /**
     * Returns the question drawable tinted white, or null when the context yields none.
     */
    fun getQuestionIcon(imageView: ImageView): Drawable? {
        var drawable: Drawable? = imageView.context.getDrawable(R.drawable.ic_question)
        if (drawable != null) {
            drawable.setTint(imageView.context.getColor(R.color.white))
        }
        return drawable
    }


    fun setIconStyle(iconView: ImageView, iconType: IconType) {
        // Icon types are matched by their declaration order
        when (iconType.ordinal) {
            0 -> {
                iconView.visibility = View.VISIBLE
                iconView.background = iconView.context.getDrawable(R.drawable.shape_poll)
                iconView.setImageDrawable(iconView.context.getDrawable(R.drawable.ic_poll))
            }

            1 -> {
                iconView.visibility = View.VISIBLE
                iconView.background = iconView.context.getDrawable(R.drawable.shape_question)
                // Ordinals 1 and 2 share the white question icon and differ only in background
                // shape.
                iconView.setImageDrawable(getQuestionIcon(iconView))
            }

            2 -> {
                iconView.visibility = View.VISIBLE
                iconView.background = iconView.context.getDrawable(R.drawable.shape_question_good)
                iconView.setImageDrawable(getQuestionIcon(iconView))
            }

            3 -> {
                // Hides the view but keeps its background and image; ordinals above 3 leave the
                // view unchanged.
                iconView.visibility = View.GONE
            }

            else -> {}
        }
    }

    fun setAvatar(avatarView: ImageView, user: User?, z: Boolean = false) {
        val avatarTextSize: Float = getAvatarTextSize(z)
        // A null user skips the factory and uses Avatar.Error with the same text size.
        avatarLoader.clearAvatar(
            user?.let {
                avatarFactory.createAvatar(
                    it,
                    AvatarSize.SMALL,
                    getAvatarTextSize(z),
                    z
                )
            } ?: Avatar.Error(
                avatarTextSize
            ), avatarView
        )
    }
}
