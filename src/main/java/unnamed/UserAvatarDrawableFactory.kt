/*
 * Builds avatar drawables, each one an AvatarTextDrawable that draws text on a color. The text is
 * either the user's initials from getUserInitials or a given name. The color is the user's own
 * avatarColor in both createUserDrawable overloads and the fixed grey everywhere else. The
 * bordered variants shorten non-empty text to firstChar of it.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.torrovo.circuit.UserAvatarColor
import net.mirivio.protobuf.user.User

class UserAvatarDrawableFactory : AvatarDrawableFactory {

    fun createUserDrawable(user: User, size: Float): Drawable {
        val color = UserAvatarColor.fromValue(user.avatarColor).avatarColor
        val firstLetter = getUserInitials(user)
        return createTextDrawable(firstLetter, color, size)
    }

    override fun createNameDrawable(initials: String, size: Float): Drawable {
        val color = UserAvatarColor.GREY.avatarColor
        return createTextDrawable(initials, color, size)
    }

    /**
     * With showBorder, non-empty text is reduced to firstChar of it and empty text passes through
     * unchanged. Without showBorder, the whole text is drawn.
     */
    override fun createTextDrawableWithBorder(avatarText: String, color: Int, size: Float, showBorder: Boolean): Drawable {
        return if (showBorder) {
            if (avatarText.isEmpty()) {
                AvatarTextDrawable(color, avatarText, size)
            } else {
                AvatarTextDrawable(color, firstChar(avatarText).toString(), size)
            }
        } else {
            createTextDrawable(avatarText, color, size)
        }
    }

    override fun createTextDrawable(avatarText: String, color: Int, size: Float): Drawable {
        return AvatarTextDrawable(color, avatarText, size)
    }

    /**
     * Stays grey even though a User is given; createUserDrawable below uses the user's own color
     * instead.
     */
    override fun createUserAvatar(user: User, size: Float, showBorder: Boolean): Drawable {
        val color = UserAvatarColor.GREY.avatarColor
        return createTextDrawableWithBorder(getUserInitials(user), color, size, showBorder)
    }

    override fun createNameAvatar(name: String, size: Float, showBorder: Boolean): Drawable {
        val color = UserAvatarColor.GREY.avatarColor
        return createTextDrawableWithBorder(name, color, size, showBorder)
    }

    override fun createUserDrawable(user: User, size: Float, showBorder: Boolean): Drawable {
        val color = UserAvatarColor.fromValue(user.avatarColor).avatarColor
        return createTextDrawableWithBorder(getUserInitials(user), color, size, showBorder)
    }

    fun createGreyUserDrawable(user: User, size: Float): Drawable {
        // Same result as createUserAvatar without a border: the full initials on grey.
        return createNameDrawable(getUserInitials(user), size)
    }
}
