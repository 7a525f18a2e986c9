/*
 * Declares the dial-in operations an implementer must provide: launching an intent, obtaining a
 * dial-in code, joining a call by dial-in and reporting progress.
 */
package unnamed

import android.content.Intent

import androidx.fragment.app.Fragment

import com.torrovo.circuit.ncm.call.dialindialogs.DialInConversationNumbers

import net.mirivio.protobuf.call.Call

interface CallDialInActions {

    fun startDialInIntent(intent: Intent)

    /**
     * The code goes back through dialInCallback rather than a return value, and callSession may be
     * null.
     */
    fun requestDialInCode(
        numbers: DialInConversationNumbers,
        dialInCallback: (String) -> Unit,
        callSession: HangupListener?,
        appResources: AppResources
    )
    fun joinCallWithDialIn(
        call: Call,
        asGuest: Boolean,
        numberList: DialInConversationNumbers,
        callFragment: Fragment,
        appResources: AppResources
    )

    fun updateProgress(progress: Int, total: Int)
}
