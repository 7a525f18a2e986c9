package unnamed

import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment

class EditProfileStateObserver<T>(val fragment: EditProfileFragment) :
    Consumer<T> {
    /** -1: the save states below; 0, 1, 2: the flags isSaveEnabled, uploadComplete and uploadingState. */
    private var kind = -1

    constructor(kind: Int, fragment: EditProfileFragment) : this(fragment) {
        this.kind = kind
    }

    override fun accept(t: T) {
        if (kind >= 0) {
            onFlag(t as Boolean? ?: return)
            return
        }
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

    /**
     * A loaded profile shows the save action, which is enabled while no upload or save is running; the spinner
     * over the avatar shows while its upload runs.
     */
    private fun onFlag(value: Boolean) {
        when (kind) {
            0 -> fragment.saveVisible = value
            1 -> fragment.saveEnabled = value
            else -> fragment.avatarUploadingSpinner.visibility = if (value) android.view.View.VISIBLE else android.view.View.GONE
        }
        fragment.activity?.invalidateOptionsMenu()
    }
}
