/*
 * Shows an error in the telephony call fragment, using a string resource looked up by the name it
 * receives.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.ShowErrorAction

class ErrorMessageObserver<T>(private val fragment: TelephonyCallFragment) : DataObserver<T> {
    override fun onDataChanged(t: T) {
        if (t != null) with(fragment) {
            val errorName = t as String
            // Nothing is shown while the fragment has no context.
            context?.let { context ->
                var errorResId = resources.getIdentifier(errorName, "string", context.packageName)
                // getIdentifier returns 0 for an unknown name, so any unknown name falls back to
                // the generic unexpected-error text.
                if (errorResId <= 0) {
                    errorResId = R.string.res_UnexpectedError
                }
                runOnUi(ShowErrorAction(context, errorResId))
            }
        }
    }
}
