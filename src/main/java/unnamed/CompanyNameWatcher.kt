/*
 * Validates the company field of the profile editor on every edit: it writes the text into the
 * loaded user, checks it against the length limit, and posts a save-idle state with the result and
 * any error message.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment
import net.mirivio.protobuf.user.User

class CompanyNameWatcher(private val fragment: EditProfileFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.viewModel
        val text: String = s.toString()
        val user: User? = viewModel.user
        // The text is stored even when it is too long, and only the posted state marks it invalid.
        // With no loaded user nothing is stored, but a state is still posted.
        user?.setCompany(text)

        // Valid while the text is shorter than the limit, otherwise set an error.
        var isRequiredValid: Boolean = text.length < viewModel.textMaxLength
        // The check is strictly less than the limit. With textMaxLength 50, 49 characters pass and
        // 50 fail.
        val errorMessage: String? = if (isRequiredValid) null else viewModel.appResources
            .getString(R.string.res_ErrorCompanyName)
        // Because this uses postValue, several quick edits made before the main thread runs may
        // reach observers only as the last state.
        viewModel.saveEvents.postValue(EditProfileViewModel.SaveState.SaveIdle(isRequiredValid, errorMessage))
    }

}
