/*
 * Holds one mutable, app-wide drawable resource id for the default avatar.
 */
package unnamed

import com.torrovo.circuit.R

object AvatarDefaults {
    var defaultAvatarRes: Int = R.drawable.icon_general_default_avatar_large_grey_round
}
