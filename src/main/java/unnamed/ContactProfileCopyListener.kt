/*
 * Handles a click on an option in a dialog for a phone number shown in a contact profile. Option 0
 * copies the text to the clipboard. Option 1 calls showDialPad when the action says the number can
 * be added as a contact, and dialNumber otherwise. Any other option dials the number.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment

class ContactProfileCopyListener(val fragment: MsExchangeContactProfileFragment, val text: String, val action: PhoneNumberOptions) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                val clipData = ClipData.newPlainText("TAG_COPY_TEXT", text)
                val context = fragment.requireContext()
                val clipboardService = context.getSystemService(Context.CLIPBOARD_SERVICE)
                // A service of another type throws ClassCastException, and the message names both
                // types.
                val manager = if (clipboardService != null) {
                    clipboardService as? ClipboardManager
                        ?: throw ClassCastException("Expected value type ${ClipboardManager::class.java}. Actual is $clipboardService")
                } else {
                    null
                }
                manager!!.setPrimaryClip(clipData)
            }

            1 -> {
                val canAddContact: Boolean = action.canAddContact
                // For example, with canAddContact true the text goes to showDialPad instead of
                // being dialed at once.
                if (canAddContact) {
                    MsExchangeContactProfileFragment.run { fragment.showDialPad(text) }
                } else {
                    MsExchangeContactProfileFragment.run { fragment.dialNumber(text) }
                }
            }

            else -> MsExchangeContactProfileFragment.run { fragment.dialNumber(text) }
        }
    }
}
