package unnamed

import android.app.Activity
import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment

/**
 * The messages of the edit screen: NoMessage follows a saved profile, which closes the screen with RESULT_OK;
 * a resource or error message is shown as a toast.
 */
class MessageObserver<T>(private val fragment: EditProfileFragment) : Consumer<T> {
    override fun accept(t: T) {
        when (val message = t as EditProfileViewModel.UploadMessage?) {
            is EditProfileViewModel.UploadMessage.NoMessage -> fragment.activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
            is EditProfileViewModel.UploadMessage.ResourceMessage -> fragment.showToast(message.resId)
            is EditProfileViewModel.UploadMessage.ErrorMessage -> fragment.showToast(message.resId)
            null -> {}
        }
    }
}
