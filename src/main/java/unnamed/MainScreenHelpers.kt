package unnamed

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import net.mirivio.protobuf.conversation.Conversation

/*
 * Helpers of the main screen (MainActivity): fragments, dialogs and system checks.
 */

/**
 * Adds [fragment] over [containerId] under [tag] and puts the transaction on the back stack under
 * [backStackName], so Back removes it again.
 */
fun FragmentActivity.attachFragment(fragment: Fragment, containerId: Int, tag: String?, backStackName: String?) {
    supportFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
        .addToBackStack(backStackName)
        .commit()
}

/**
 * Pops the back stack down to the entry named [name]; a null name with [inclusive] clears it.
 */
fun FragmentManager.popBackStackTo(name: String?, inclusive: Boolean) {
    popBackStack(name, if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
}

/** The title the conversation is shown under: its topic, or its participants' names. */
fun Conversation.getDisplayTitle(appResources: AppResources): String = getConversationTitle(this, appResources)

/** The role manager (Android 10 and later), or null before. */
fun Context.getRoleManager(): RoleManager? = ConversationUtils.getRoleManager(this)

/** Whether the app may draw over other apps (the call bubble). */
fun Context.hasOverlayPermission(): Boolean = CoroutineUtils.hasOverlayPermission(this)

/** Opens the conversation's feed in its own screen. */
fun Context.showConversationFullScreen(conversation: Conversation, isFromNotification: Boolean, appResources: AppResources) {
    ConversationUtils.openConversation(this, conversation, isFromNotification, appResources)
}

/**
 * Asks the user to confirm: [onConfirm] runs for the positive button, [onCancel] for the negative.
 */
fun Context.showConfirmDialog(message: Int, negative: Int, positive: Int, onCancel: () -> Unit, onConfirm: () -> Unit) {
    CoroutineUtils.showConfirmDialog(this, message, negative, positive, SslProceedAction { onCancel() }, SslProceedAction { onConfirm() })
}

/**
 * Shows [message] with an OK button; [onDismiss] runs once the dialog is gone, however it was
 * closed.
 */
fun Context.showMessageDialog(message: Int, onDismiss: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}

/**
 * An e-mail to [addresses] with [subject] (none when null) and [body], for the mail app to send.
 */
fun createEmailIntent(addresses: Array<String>, subject: String?, body: String): Intent {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("message/rfc822")
        .putExtra(Intent.EXTRA_EMAIL, addresses)
        .putExtra(Intent.EXTRA_TEXT, body)
    if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    return intent
}
