/*
 * Watches the profile editor's job title field. After each change it stores the trimmed text on
 * the view model's user, skipping this when user is null. It then posts a SaveFailed state whose
 * flag says whether the length is valid, with an error string when it is not.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment

class JobTitleWatcher(private val fragment: EditProfileFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        /* do nothing */
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        /* do nothing */
    }

    override fun afterTextChanged(s: Editable?) = with(fragment.viewModel) {
        val jobTitle = s.toString()
        user?.jobTitle = jobTitle.trim()

        // Checks the untrimmed length with a strict bound: with a max of 50, 49 characters pass
        // and 50 fail.
        val requirementsMet = jobTitle.length < textMaxLength
        val message = if (requirementsMet) {
            null
        } else {
            appResources.getString(R.string.res_ErrorJobTitle)
        }
        saveEvents.postValue(EditProfileViewModel.SaveState.SaveFailed(requirementsMet, message))
    }
}
