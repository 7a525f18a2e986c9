/*
 * Updates a spaces search fragment's match label from each non-null Outcome. Empty hides the
 * label. Value shows the pluralized count: a value of 3 picks the plural form for 3 and passes "3"
 * as the format argument.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

class SpacesSearchMatchesObserver<T : Any>(private val fragment: BasicSpacesSearchFragment) : Consumer<T?> {

    override fun accept(t: T?) {
        if (t != null) {
            val outcome = t as Outcome
            when (outcome) {
                Outcome.Empty ->
                    fragment.binding.searchMatches.visibility = View.GONE
                is Outcome.Value -> {
                    fragment.binding.searchMatches.visibility = View.VISIBLE
                    fragment.binding.searchMatches.text = fragment.resources.getQuantityString(
                            Plurals.matchedSpace,
                            outcome.value,
                            outcome.value.toString())
                }
            }
        }
    }
}
