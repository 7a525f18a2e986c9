package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.torrovo.circuit.R

/**
 * How a selector row shows a conversation's call: an active call the user is in, a call in another
 * state (ringing, started elsewhere), or no call (the normal row, with its counters and details).
 */
enum class CallSelectorStyles(
    @DrawableRes val backgroundRes: Int,
    @ColorRes val titleColor: Int,
    @ColorRes val descriptionColor: Int,
    @DrawableRes val descriptionIcon: Int,
    @ColorRes val timeColor: Int,
    val showDetails: Boolean
) {
    ACTIVE_RTC(R.color.green, R.color.white, R.color.white, R.drawable.ic_icon_call_summary, R.color.white, false),
    OTHER_RTC(R.color.ringing, R.color.charcoal, R.color.charcoal, R.drawable.ic_icon_call_summary, R.color.charcoal, false),
    NORMAL(R.color.transparent, R.color.charcoal, R.color.charcoal50, 0, R.color.charcoal50, true)
}
