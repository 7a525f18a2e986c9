package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment
import net.mirivio.protobuf.user.User

/**
 * The profile events of the edit screen: a loaded (or new) avatar is drawn again; the user as loaded for editing
 * fills the name, job and company fields, whose edits go into the view model's user, and the phone and e-mail rows.
 */
class ProfileEventObserver<T>(private val fragment: EditProfileFragment) : Consumer<T> {
    override fun accept(t: T) {
        when (val event = t as EditProfileViewModel.ProfileEvent?) {
            is EditProfileViewModel.ProfileEvent.UserLoaded -> EditProfileFragment.bindAvatar(fragment, event.user)
            is EditProfileViewModel.ProfileEvent.UserSaved -> showUser(event.user)
            null -> {}
        }
    }

    private fun showUser(user: User) {
        with(fragment) {
            firstNameLayout.editText?.bind(user.firstName) { viewModel.user?.setFirstName(it) }
            lastNameLayout.editText?.bind(user.lastName) { viewModel.user?.setLastName(it) }
            jobTitleLayout.editText?.bind(user.jobTitle) { viewModel.user?.setJobTitle(it) }
            companyNameLayout.editText?.bind(user.company) { viewModel.user?.setCompany(it) }
            rebuildPhoneViews()
            rebuildEmailViews()
            updateAddPhoneVisibility()
            updateAddEmailVisibility()
            EditProfileFragment.bindAvatar(this, user)
        }
    }

    /** Shows [value] and hands each later edit to [onEdit]; the field gets its watcher once. */
    private fun EditText.bind(value: String?, onEdit: (String) -> Unit) {
        setText(value)
        if (getTag(com.torrovo.circuit.R.id.firstNameLayout) != null) return
        setTag(com.torrovo.circuit.R.id.firstNameLayout, true)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onEdit(s?.toString().orEmpty())
        })
    }
}
