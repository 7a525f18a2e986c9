/*
 * Finds views in the fragment's root view, throws IllegalStateException when there is none, and
 * casts the result unchecked.
 */
package unnamed

import android.view.View

import androidx.fragment.app.Fragment

class FragmentViewFinder(private val fragment: Fragment) : ViewFinder {
  override fun <V : View> findViewById(id: Int): V {
    @Suppress("UNCHECKED_CAST")
    return checkNotNull(fragment.view) {
      "Fragment's view is null. It may occured when you try to access to view after onDestroyView() or before onViewCreated()"
    }.findViewById(id) as V
  }
}
