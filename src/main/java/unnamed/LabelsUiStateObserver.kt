/*
 * Maps each labels UI state to work on the owning fragment. The error states open a message
 * dialog, and a successful assignment asks the view model to load the labels again. A null state
 * does nothing.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.details.labels.view.LabelsFragment
import com.torrovo.circuit.details.labels.viewmodel.LabelsViewModel

@Suppress("NestedBlockDepth")
class LabelsUiStateObserver(private val fragment: LabelsFragment) : Observer<LabelsViewModel.UiState> {
    override fun onChanged(uiState: LabelsViewModel.UiState?) {
        uiState?.apply {
            with(fragment) {
                // Inside with(fragment) the receiver is the fragment, so the state is reached as
                // this@apply.
                when (this@apply) {
                    is LabelsViewModel.UiState.LabelError -> {
                        // The title is the add-label string. The message says the label already
                        // exists when duplicate is true, and is a generic error otherwise.
                        showMessageDialog(R.string.res_AddLabel, if (this@apply.duplicate) R.string.res_LabelAlreadyExists else R.string.res_UnexpectedError)
                        // When the failed name is present, it is written back into the input with
                        // the caret after it; for "work" the selection goes to 4.
                        this@apply.labelName?.apply {
                            newLabelEditText.setText(this)
                            newLabelEditText.setSelection(this.length)
                        }
                        // Both failure states rebind the checkboxes to the labels' real state; LoadFailed does not.
                        adapter.notifyDataSetChanged()
                    }

                    // A failed unassignment uses the delete-label title with the generic error
                    // message.
                    LabelsViewModel.UiState.Unassigned -> {
                        showMessageDialog(R.string.res_DeleteLabel, R.string.res_UnexpectedError)
                        adapter.notifyDataSetChanged()
                    }

                    LabelsViewModel.UiState.LoadFailed -> {
                        showMessageDialog(R.string.res_Update, R.string.res_UnexpectedError)
                    }

                    // The list is not changed here; the labels are requested again from the view
                    // model instead.
                    LabelsViewModel.UiState.Assigned -> {
                        labelsViewModel.loadLabels()
                    }
                }
            }
        }
    }

}
