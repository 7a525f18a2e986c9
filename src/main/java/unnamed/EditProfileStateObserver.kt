package unnamed

import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment

class EditProfileStateObserver<T>(val fragment: EditProfileFragment) :
    Consumer<T> {
    override fun accept(t: T) {
        // The cast checks type only: null passes and matches no branch, while a value that is not
        // a SaveState throws ClassCastException.
        t as EditProfileViewModel.SaveState?
        if (t is EditProfileViewModel.SaveState.SaveSuccess) {
            // Each state variant reports its message and success flag against a different field
            // layout.
            fragment.updateFieldError(
                t.message,
                fragment.firstNameLayout,
                t.success
            )
        } else if (t is EditProfileViewModel.SaveState.SavePending) {
            fragment.updateFieldError(
                t.message,
                fragment.lastNameLayout,
                t.success
            )
        } else if (t is EditProfileViewModel.SaveState.SaveIdle) {
            fragment.updateFieldError(
                t.message,
                fragment.companyNameLayout,
                t.success
            )
        } else if (t is EditProfileViewModel.SaveState.SaveFailed) {
            fragment.updateFieldError(
                t.message,
                fragment.jobTitleLayout,
                t.success
            )
        }
    }
}
