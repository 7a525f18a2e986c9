/*
 * Carries out dial pad view-model commands on the fragment. Each command maps to one UI action:
 * dismissing the fragment, showing an alert, choice dialog or toast, starting a call activity,
 * returning a number through a fragment result, or removing a child fragment. The digits are read
 * from the text field at the moment a command arrives.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadViewModel
import com.torrovo.circuit.ui.widgets.DigitsTextEditText

class DialPadObserver<T>(private val fragment: DialPadFragment, private val text: DigitsTextEditText) : DataObserver<T> {
    override fun onDataChanged(t: T) {
        // Null values are ignored; a non-null value that is not a Command throws
        // ClassCastException.
        if (t != null) when (val command = t as DialPadViewModel.Command) {
            DialPadViewModel.Command.BackNavigation -> DialPadFragment.dismissSelf(fragment)
            DialPadViewModel.Command.TelephonyDown -> fragment.requireActivity().let { ctx ->
                ctx.showOkAlertDialog(null, ctx.resources.getString(R.string.res_TelephonyDown), null)
            }
            DialPadViewModel.Command.CallLimitReached -> fragment.requireActivity().let { ctx ->
                ctx.showOkAlertDialog(null, ctx.resources.getString(R.string.res_UnableToMakeNewCallDesc), null)
            }
            is DialPadViewModel.Command.Disclaimer -> ChoiceDialogFragment.newInstance(fragment.getString(R.string.res_EmergencyDisclaimerTitle), command.message, fragment.getString(R.string.res_Cancel), fragment.getString(R.string.res_Accept)).run {
                // The disclaimer's Cancel and Accept choices reach fragment.dialogListener.
                setActionListener(fragment.dialogListener)
                show(fragment.parentFragmentManager, "ChoiceDialogFragment")
            }
            is DialPadViewModel.Command.OpenConversation -> {
                val conversationId = command.conversationId
                val phoneNumber = text.text.toString()
                // The isTransferCallAction argument picks a transfer intent, otherwise an
                // outgoing-call intent; both get the current digits and an empty last argument.
                fragment.startActivity(
                    when (fragment.getBooleanArgumentOrFalse(IntentExtras.isTransferCallAction)) {
                        true -> CallActivity.IntentFactory.createTelephonyTransferCallIntent(fragment.requireContext(), conversationId, phoneNumber, "")
                        else -> CallActivity.IntentFactory.createTelephonyOutgoingCallIntent(fragment.requireContext(), conversationId, phoneNumber, "")
                    }
                )
            }
            is DialPadViewModel.Command.AddToCall -> DialPadFragment.dismissSelf(fragment)
                .also {
                    // Posted to the main looper so the result is set after dismissSelf returns;
                    // the request key must match the one the receiving listener registered.
                    Handler(Looper.getMainLooper()).post {
                        fragment.setFragmentResult("REQUEST_ADD_PHONE_NUMBER_TO_CALL", bundleOf(IntentExtras.phoneNumber to text.text.toString()))
                    }
                }
            is DialPadViewModel.Command.ConnectorDisabled -> Toast.makeText(fragment.context, command.message, Toast.LENGTH_SHORT).show()
            is DialPadViewModel.Command.RemoveFragment -> fragment.childFragmentManager.findFragmentById(command.fragmentId)?.let {
                // Nothing happens when no child fragment has that id.
                fragment.childFragmentManager.commit { remove(it) }
            }
        }
    }
}
