/*
 * On click, resets the search of the given spaces feed fragment.
 */
package unnamed

import android.view.View

import com.torrovo.circuit.feed.SpacesFeedFragment

class SpacesFeedClickListener(val fragment: SpacesFeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        SpacesFeedFragment.resetSearch(fragment)
    }
}
