package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.main.MainActivity

/**
 * Moves the main screen to the bottom navigation destination with the given id.
 */
class MainNavigationObserver(private val activity: MainActivity) : Observer<Int?> {

    override fun onChanged(value: Int?) {
        if (value != null && activity.navController.currentDestination?.id != value) {
            activity.navController.navigate(value)
        }
    }
}
