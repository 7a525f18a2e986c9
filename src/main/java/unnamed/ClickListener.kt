/*
 * Passes a click to the holder's call listener with the holder's current adapter position.
 */
package unnamed

import android.view.View

class ClickListener(private val holder: PhoneContactsAdapter.PhoneContactViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.adapterPosition
        holder.startPhoneCallListener.onPhoneCallClicked(view, position)
    }
}
