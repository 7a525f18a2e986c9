/*
 * Singleton listener for a bottom navigation bar that ignores every reselection of an item.
 */
package unnamed

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

object NoOpNavigationListener : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(it: MenuItem) {}
}
