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

/** The badge of this state (see [getPresenceIconRes]). */
@DrawableRes
fun PresenceState?.presenceIconRes(): Int = getPresenceIconRes(this)

/**
 * The words for a user's presence shown on a profile: the state's name, offline for a user who
 * opted out of sharing it.
 */
fun android.content.Context.presenceDescription(appResources: AppResources, state: net.mirivio.protobuf.user.UserPresenceState?): String =
    appResources.getString(
        when {
            state == null || state.isOptedOut -> R.string.res_Offline
            else -> when (state.state) {
                PresenceState.AVAILABLE -> R.string.res_Available
                PresenceState.AWAY -> R.string.res_Away
                PresenceState.BUSY -> R.string.res_Busy
                PresenceState.DND -> R.string.res_DoNotDisturb
                PresenceState.OFFLINE, null -> R.string.res_Offline
            }
        }
    )
