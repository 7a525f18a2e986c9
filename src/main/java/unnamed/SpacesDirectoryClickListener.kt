package unnamed

import android.view.View
import com.torrovo.circuit.directory.SpacesDirectoryFragment

/**
 * Click listener of the spaces directory screen.
 */
class SpacesDirectoryClickListener(private val fragment: SpacesDirectoryFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignores which view was clicked; every click deactivates the shared spaces view model.
        fragment.spacesSharedVM.setInviteVisible(false)
    }
}
