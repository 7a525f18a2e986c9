package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.lookupcontacts.ContactsLookupFragment

/**
 * The contacts lookup's two triggers; [trigger] says which one this observes: 0 a search started
 * (progress shown, old results hidden), 1 the Exchange contacts need a sign-in first (started from
 * the fragment's activity).
 */
class TriggerObserver(
    private val trigger: Int,
    private val fragment: ContactsLookupFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (trigger) {
            0 -> {
                fragment.setProgressVisible(true)
                fragment.setResultsVisible(false)
            }
            else -> fragment.viewModel.handleSearchWithMsalAuthentication(fragment.requireActivity())
        }
    }
}
