package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.main.MainActivity

/**
 * Opens the space whose id arrives; null is ignored.
 */
class SpaceUpdatesObserver(private val activity: MainActivity) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value != null) activity.selectSpace(value)
    }
}
