package unnamed

import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.DrawerMenuFragment
import rx.functions.Action1

/**
 * Failure of the drawer's lookup of the support conversation: logged, and the user is told it
 * could not be opened.
 */
class DrawerErrorCallback(private val fragment: DrawerMenuFragment) : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable("DrawerMenuFragment", error)
        fragment.context?.let { Toast.makeText(it, R.string.res_SupportConvRetrieveFail, Toast.LENGTH_LONG).show() }
    }
}
