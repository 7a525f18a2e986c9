/*
 * Shows dialogs for rejoining a disconnected call or dialing in by phone, and starts the
 * activities the user picks. joinCallWithDialIn shows a non-cancelable alert whose Dial-in button
 * checks call permission. With permission it goes on to requestDialInCode. Without it, it asks for
 * permission through the fragment. requestDialInCode lists the conversation's dial-in numbers in a
 * RecyclerView inside a second non-cancelable dialog. The adapter gets both the number-click
 * callback and a callback that closes that dialog.
 */
package com.torrovo.circuit.ncm.call.dialindialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import net.mirivio.protobuf.call.Call
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.CallDialInActions
import unnamed.HangupListener
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DialInCancelListener
import unnamed.DialInNumbersAdapter
import unnamed.IntentUtils

class DialInRouter(private val activity: Activity) : CallDialInActions {

    override fun joinCallWithDialIn(
        call: Call,
        hasJoinPrivilege: Boolean,
        dialInNumbers: DialInConversationNumbers,
        fragment: Fragment,
        appResources: AppResources
    ) {
        // Starts CallActivity with an intent to join the group call of this call's conversation.
        val joinCall = {
            val convId = call.convId
            activity.startActivity(CallActivity.IntentFactory.createJoinGroupCallIntent(activity, convId))
        }
        // The permission request uses code 102, so its result reaches the given fragment rather
        // than this class.
        val joinWithDialIn = {
            if (CoroutineUtils.hasCallPermission(activity))
                requestDialInCode(dialInNumbers, { conv ->
                    if (conv.isNotEmpty()) ConversationUtils.callIntentObservable(conv)
                        .filter { IntentUtils.canResolveIntent(it) }
                        .subscribe(
                            { intent -> activity.startActivity(intent, null) },
                            { e -> AppLogger.errorWithThrowable(TAG, e) }
                        )
                }, null, appResources)
            else
                CoroutineUtils.requestCallPermission(fragment, 102)
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.res_CallDisconnected)
        builder.setMessage(R.string.res_RejoinCallAlertMessage)
        builder.setCancelable(false)
        // Dial-in sits on the negative button, and Cancel sits on the positive one with no
        // listener, so pressing it only dismisses.
        builder.setNegativeButton(R.string.res_Dialin) { _, _ -> joinWithDialIn() }
        builder.setPositiveButton(R.string.res_Cancel, null)
        val dialog = builder.create()

        // Rejoin takes the place of the positive button
        if (hasJoinPrivilege) {
            val rejoin = activity.getString(R.string.res_Rejoin)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, rejoin) { _, _ -> joinCall() }
        }
        dialog.show()
    }

    override fun updateProgress(titleId: Int, titleContentId: Int) {
        CoroutineUtils.showDialog(activity, activity.resources.getString(titleId),
                activity.resources.getString(titleContentId), null)
    }

    override fun requestDialInCode(
        dialInNumbers: DialInConversationNumbers,
        onPhoneNumberClickListener: ((String) -> Unit),
        callSession: HangupListener?,
        appResources: AppResources
    ) {

        // A finishing activity should not host a new dialog, so the method logs and returns
        // without showing one.
        if (activity.isFinishing) {
            AppLogger.warning(TAG, "showConversationPhoneNumbersDialog: activity is finishing, so the dialog does not show")
            return
        }

        // With no numbers there is nothing to choose, so no dialog appears and the click listener
        // is never called.
        if (dialInNumbers.dialInNumbers.isEmpty()) {
            AppLogger.warning(TAG, "showConversationPhoneNumbersDialog: dial-in list is empty")
            return
        }

        // This is declared before inflation so the adapter's close callback can capture it. It
        // stays null until show() returns, so a close requested earlier would dismiss nothing.
        var dialog: AlertDialog? = null

        val view = View.inflate(activity, R.layout.dial_in_numbers_dialog_layout, null).apply {
            findViewById<RecyclerView>(R.id.recycle_view_dial_in).apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                adapter = DialInNumbersAdapter(dialInNumbers, onPhoneNumberClickListener, appResources, dialogCloseCallback = { dialog?.dismiss() })
            }
        }

        AppLogger.info(javaClass.simpleName, "Show: Select number dialog")

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.res_DialInNumbersListTitle)
        builder.setView(view)
        builder.setCancelable(false)
        builder.setNegativeButton(R.string.res_Cancel, DialInCancelListener(callSession))
        // show() creates and displays the dialog, and the instance it returns is the one the
        // adapter's callback dismisses.
        dialog = builder.show()
    }

    override fun startDialInIntent(intent: Intent) {
        activity.startActivity(intent, null)
    }

    companion object {
        const val TAG = "DialInRouter"
    }
}
