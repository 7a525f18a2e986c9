package unnamed

import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment

class ExchangeProfileObserver<T>(
    private val fragment: MsExchangeContactProfileFragment
) : Consumer<ContactLoadState2?> {
    override fun accept(result: ContactLoadState2?) {
        val state: ContactLoadState2? = result
        // A null state shows no dialog.
        if (state != null) {
            val alertDialog = AlertDialog.Builder(fragment.requireContext())
            val title = state.title
            alertDialog.setTitle(title)
            // The button listener gets the fragment, the same title the dialog shows, and the
            // state.
            alertDialog.setPositiveButton(
                state.label,
                ContactProfileCopyListener(fragment, title, state)
            )
            alertDialog.show()
        }
    }
}
