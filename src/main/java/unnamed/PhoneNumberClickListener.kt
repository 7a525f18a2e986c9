package unnamed

import android.view.View
import net.mirivio.protobuf.user.PhoneNumber

/**
 * Click listener that passes this phone number to the view holder's click listener
 */
class PhoneNumberClickListener(private val viewHolder: PhoneNumberAdapter.PhoneNumberViewHolder,
                               private val phoneNumber: PhoneNumber) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes only the number string and not the whole PhoneNumber. The clicked view is not
        // used.
        viewHolder.clickListener(phoneNumber.phoneNumber)
    }

}
