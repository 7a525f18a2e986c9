package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Hides the soft keyboard when the navigation drawer opens, so it doesn't cover the drawer.
 */
class NavigationDrawerController(private val activity: Activity, drawerLayout: DrawerLayout) {

    init {
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(drawerView.windowToken, 0)
            }
        })
    }
}
