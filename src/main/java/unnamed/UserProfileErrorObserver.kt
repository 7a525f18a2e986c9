/*
 * On each emission it hides the fragment's progress indicator. It shows an unexpected-error toast
 * only while the fragment still has a context.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment

class UserProfileErrorObserver<T>(private val fragment: UserProfileFragment) : Consumer<T?> {

    override fun accept(t: T?) {
        t as Void?
        fragment.hideProgress()
        fragment.context?.let { ConversationUtils.showToast(it, R.string.res_UnexpectedError) }
    }

}
