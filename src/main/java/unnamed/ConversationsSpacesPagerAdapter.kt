/*
 * Supplies two tabs, favorite conversations and favorite spaces, built by
 * FavoritesFragment.newInstance from whether the position is 0. The behavior flag 1 is
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager

/**
 * Pager adapter for the conversations and spaces tabs.
 */
class ConversationsSpacesPagerAdapter(private val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, 1) {

    override fun getPageTitle(position: Int): CharSequence? {
        // The position must be 0 or 1, matching the array; any other value throws an index
        // exception.
        return context.getString(PAGE_TITLES[position])
    }

    /** Page 0 holds the favorite conversations, page 1 the favorite spaces. */
    override fun getItem(position: Int): Fragment = FavoritesFragment.newInstance(position == 0)

    override fun getCount(): Int {
        return NUM_TAB_ITEMS
    }

    companion object {

        /**
         * Must equal the size of PAGE_TITLES, or getPageTitle will fail for missing positions.
         */
        private const val NUM_TAB_ITEMS = 2

        @Deprecated("")
        private val PAGE_TITLES = arrayOf(
                R.string.res_Conversations,
                R.string.res_Spaces
        )

    }

}
