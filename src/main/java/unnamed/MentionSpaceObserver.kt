package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity

/**
 * Opens the space picked in the mentions panel: the main screen goes to its spaces tab and selects
 * the space there.
 */
class MentionSpaceObserver(private val activity: MainActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        val spaceId = value ?: return
        activity.navController.navigate(R.id.spacesFragment, null, null)
        activity.selectSpace(spaceId)
    }
}
