/*
 * Turns calendar-event view effects into actions on the given MainActivity: an OpenUri effect
 * either shows an offline dialog or starts guest sign-in, an OpenConversation effect opens that
 * conversation, and a Dismissed effect shows a no-access message. It serves as a LiveData
 * Observer, so onChanged runs once for each posted effect, and any other value, including null, is
 * ignored.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM
import androidx.lifecycle.Observer

class CalendarEventHandler(val activity: MainActivity) : Observer<Any?> {
    override fun onChanged(viewEffect: Any?) {
        when (viewEffect) {
            is CalendarEventVM.ViewEffect.OpenUri -> {
                val uri = viewEffect.uri
                val isMsExchangeEnabled = viewEffect.isMsExchangeEnabled
                // When this flag is set, the URI is not opened at all and the user only sees the
                // offline dialog.
                if (isMsExchangeEnabled) {
                    val manager = activity.supportFragmentManager
                    // A FragmentManager throws if a dialog is committed after the activity saved
                    // its state, so the dialog is dropped here rather than postponed.
                    if (!manager.isStateSaved) {
                        MessageDialogFragment.newInstance(
                            activity.getString(R.string.res_Offline),
                            activity.getString(R.string.res_sorryNoGuestAccessText)).show(manager, null)
                    }
                } else {
                    ConversationUtils.startGuestSignIn(activity, "android.intent.action.VIEW", uri, "")
                }
            }
            is CalendarEventVM.ViewEffect.OpenConversation -> {
                val conversation = viewEffect.conversation
                // A null conversation opens nothing.
                conversation?.let {
                    ConversationUtils.openConversation(activity, conversation, false, activity.appResources)
                }
            }
            is CalendarEventVM.ViewEffect.Dismissed -> {
                val manager = activity.supportFragmentManager
                if (!manager.isStateSaved) {
                    // The title keeps its default value.
                    MessageDialogFragment.newInstance(
                        message = activity.getString(R.string.res_NoAccess)).show(manager, null)
                }
            }
        }
    }
}
