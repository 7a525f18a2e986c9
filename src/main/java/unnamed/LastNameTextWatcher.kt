/*
 * Validates the last-name field after every edit and stores the trimmed text on the view model's
 * user. It then posts a pending save state whose enabled flag is true only when no error message
 * was chosen.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment

class LastNameTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.user?.lastName = s.toString().trim()
        // Blank text yields the empty-name error. Otherwise the text must be shorter than
        // textMaxLength, so a length equal to the limit already fails. The length is measured on
        // the untrimmed text.
        val error = when {
            s.toString().isBlank() -> fragment.viewModel.appResources.getString(R.string.res_ErrorLastName)
            s.toString().length < fragment.viewModel.textMaxLength -> null
            else -> fragment.viewModel.appResources.getString(R.string.res_ErrorLastNameMaxLength)
        }
        val enabled = error == null
        fragment.viewModel.saveEvents.postValue(EditProfileViewModel.SaveState.SavePending(enabled, error))
    }
}
