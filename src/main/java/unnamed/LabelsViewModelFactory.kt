/*
 * Supplies LabelsViewModel instances bound to one space id through the view model's own factory;
 * any other requested class goes to the reflective default.
 */
package unnamed

import com.torrovo.circuit.details.labels.viewmodel.LabelsViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LabelsViewModelFactory(
    val spaceId: String,
    val viewModelFactory: LabelsViewModel.LabelsViewModelFactory
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == LabelsViewModel::class.java) {
            viewModelFactory.create(spaceId) as T
        } else {
            super.create(modelClass)
        }
    }

    interface Factory
}
