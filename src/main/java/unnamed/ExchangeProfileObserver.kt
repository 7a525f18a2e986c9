/*
 * Reacts to contact load states on the Exchange profile screen. Only a PhoneNumberOptions state
 * opens an AlertDialog, titled with its title and listing its options, and a tap on an option goes
 * to ContactProfileCopyListener. Any other state, or null, is ignored.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment

class ExchangeProfileObserver<T>(
    private val fragment: MsExchangeContactProfileFragment
) : Consumer<ContactLoadState?> {
    override fun accept(result: ContactLoadState?) {
        val state = result as? PhoneNumberOptions
        if (state != null) {
            val alertDialog = AlertDialog.Builder(fragment.requireContext())
            val title = state.title
            alertDialog.setTitle(title)
            alertDialog.setItems(
                state.options,
                ContactProfileCopyListener(fragment, title, state)
            )
            alertDialog.show()
        }
    }
}
