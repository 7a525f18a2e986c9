package unnamed

import android.view.View

/**
 * A tap on the presence row of the phone numbers list: passes no number to the holder's click
 * listener, which then places a call in the app instead of a phone call.
 */
class PresenceClickListener(private val viewHolder: PhoneNumberAdapter.PhoneNumberViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        viewHolder.clickListener(null)
    }
}
