/*
 * On each navigation change in MainActivity, shows the connectivity bar everywhere but favorites,
 * refreshes the filter menu and sets the toolbar title.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity

class NavigationBarListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(navController: NavController, destination: NavDestination, arguments: Bundle?) {
        val connectivityBar = activity.findViewById<View>(R.id.connectivityBar)
        connectivityBar.visibility = if (destination.id != R.id.favoritesFragment) View.VISIBLE else View.GONE
        activity.updateFilterMenuVisibility()
        // Spaces take the spaces view model's title, or the Spaces string when it is unset;
        // conversations leave the title alone; other destinations use their label, where a null
        // label becomes the text null.
        when (destination.id) {
            R.id.spacesFragment -> activity.mainSharedVM.setTitle(activity.spacesSharedVM.toolbarTitle.value ?: activity.getString(R.string.res_Spaces))
            R.id.conversationsFragment -> {
            }
            else -> activity.mainSharedVM.setTitle(destination.label.toString())
        }
    }
}
