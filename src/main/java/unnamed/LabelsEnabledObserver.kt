package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.details.labels.view.LabelsFragment

/**
 * Enables the add button of the labels screen while a new label name is typed; null is ignored.
 */
class LabelsEnabledObserver(private val fragment: LabelsFragment) : Observer<Boolean> {
    override fun onChanged(enabled: Boolean?) {
        enabled ?: return
        fragment.addButton.isEnabled = enabled
    }
}
