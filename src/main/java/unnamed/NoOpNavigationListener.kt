package unnamed

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

object NoOpNavigationListener : BottomNavigationView.a {

    /**
     * The selected item is ignored; one shared object is enough because it holds no state.
     */
    override fun a(it: MenuItem) {}
}
