/*
 * Declares how avatar drawables are built from text, names or users. Implementations supply every
 * method except the two placeholder helpers at the end, which both forward to createUserDrawable.
 */
package unnamed

import android.graphics.drawable.Drawable
import net.mirivio.protobuf.user.User

interface AvatarDrawableFactory {

    fun createTextDrawableWithBorder(text: String,
                                     color: Int,
                                     textSize: Float,
                                     singleCharacterOnly: Boolean): Drawable

    fun createTextDrawable(text: String,
                           color: Int,
                           textSize: Float): Drawable

    fun createUserAvatar(user: User, radius: Float, showPresence: Boolean): Drawable

    fun createNameAvatar(name: String, radius: Float, showPresence: Boolean): Drawable

    fun createNameDrawable(name: String, radius: Float): Drawable

    fun createUserDrawable(user: User, radius: Float, showPresence: Boolean): Drawable

    /** The drawable shown while a user's avatar image loads: the user's initials. */
    fun createUserPlaceholderDrawable(user: User, radius: Float): Drawable = createUserDrawable(user, radius, false)

    /**
     * Forwards to createUserDrawable like createUserPlaceholderDrawable, except that the caller
     * may pass showPresence. With the default false, the two helpers make the same call.
     */
    fun createPlaceholderDrawable(user: User, radius: Float, showPresence: Boolean = false): Drawable =
        createUserDrawable(user, radius, showPresence)
}
