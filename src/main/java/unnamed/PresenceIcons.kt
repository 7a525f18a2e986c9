package unnamed

import androidx.annotation.DrawableRes
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.PresenceState

/** The small presence badge for a user's state; a missing state shows as offline. */
@DrawableRes
fun getPresenceIconRes(state: PresenceState?): Int = when (state) {
    PresenceState.AVAILABLE -> R.drawable.icon_presence_online_small
    PresenceState.DND -> R.drawable.icon_presence_dnd_small
    PresenceState.BUSY -> R.drawable.icon_presence_busy_small
    PresenceState.AWAY -> R.drawable.icon_presence_away_small
    PresenceState.OFFLINE, null -> R.drawable.icon_presence_offline_small
}

/** Same as [getPresenceIconRes]. */
@DrawableRes
fun getPresenceIcon(state: PresenceState?): Int = getPresenceIconRes(state)

/** The people screens' helpers that list items call by this name. */
object UiUtils {
    @JvmStatic
    fun startUserProfile(context: android.content.Context, id: String?) = context.startUserProfile(id)

    @JvmStatic
    @DrawableRes
    fun getPresenceIcon(state: PresenceState?): Int = getPresenceIconRes(state)
}
