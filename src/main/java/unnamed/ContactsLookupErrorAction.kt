package unnamed

import android.content.Context
import android.widget.Toast
import com.torrovo.circuit.R
import rx.functions.Action1

/**
 * Error end of the contacts lookup's call start: the telephony conversation could not be had, so
 * the failure is logged and the user told that no call can be made.
 */
class ContactsLookupErrorAction(private val context: Context) : Action1<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable("ContactsLookupActivity", error)
        Toast.makeText(context, R.string.res_UnableToMakeNewCallDesc, Toast.LENGTH_LONG).show()
    }
}
