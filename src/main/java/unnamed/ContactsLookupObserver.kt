/*
 * Applies each lookup result to the fragment. A null value hides progress and results and clears
 * the adapter, while a Pair of (query, results) hides progress, gives both to the adapter, and
 * shows results only when the list is not empty.
 */
package unnamed

import com.torrovo.circuit.lookupcontacts.ContactsLookupFragment
import androidx.lifecycle.Observer

/**
 * Observer to display results in [ContactsLookupFragment]
 */
class ContactsLookupObserver<T>(private val fragment: ContactsLookupFragment) : Observer<T> {

    override fun onChanged(value: T) {
        val pair = value as Pair<*, *>?
        if (pair == null) {
            fragment.setProgressVisible(false)
            fragment.setResultsVisible(false)
            fragment.adapter?.updateData(emptyList(), "")
        } else {
            val results = pair.second as List<ContactPhoneItem>
            val query = pair.first as String
            fragment.setProgressVisible(false)
            fragment.adapter?.updateData(results, query)
            fragment.setResultsVisible(results.isNotEmpty())
        }
    }
}
