/*
 * One-shot pre-draw hook that starts the fragment's circular reveal on its app bar once layout is
 * done.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

class SearchFragmentPreDrawListener(
    private val fragment: BasicSpacesSearchFragment,
    private val view: View
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        // Start the animation.
        val appbarLayout = fragment.binding.layout

        fragment.animateCircularReveal(
            view = appbarLayout,
            isAnimateClose = false
        )

        // Returning false skips drawing this frame; the listener was removed first, so later
        // frames draw normally.
        return false
    }
}
