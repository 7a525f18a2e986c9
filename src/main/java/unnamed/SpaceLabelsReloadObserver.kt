package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.details.view.SpaceDetailsFragment

/**
 * When the labels screen over the space's details closes (it fires the shared send trigger), the
 * details reload the space's labels, which may have changed there.
 */
class SpaceLabelsReloadObserver(private val fragment: SpaceDetailsFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.spaceDetailsVM.reloadLabels()
    }
}
