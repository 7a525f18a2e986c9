package unnamed

import android.app.Activity
import android.net.Uri
import android.view.WindowManager
import android.content.Intent

/*
 * Starting the app's activities and the state of their windows.
 */

/** Starts [target] over the activities above it in the task, with [action] and [data] if given. */
fun startActivityClearTop(activity: Activity, target: Class<out Activity>, action: String?, data: Uri?) {
    val intent = Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    action?.let { intent.action = it }
    data?.let { intent.data = it }
    activity.startActivity(intent)
}

@JvmName("startActivityClearTopFrom")
fun Activity.startActivityClearTop(target: Class<out Activity>, action: String?, data: Uri?) =
    startActivityClearTop(this, target, action, data)

/**
 * Keeps the screen of [activity] on while [keepScreenOn] (a call or video is under way), on the
 * main thread. Nothing happens without an activity.
 */
fun runOnMainThread(activity: Activity?, keepScreenOn: Boolean) {
    activity ?: return
    activity.runOnUiThread {
        if (keepScreenOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/**
 * Shows [message] over [activity] with two buttons: [dismissRes] closes it, [actionRes] runs
 * [action]. The title is left out when null.
 */
fun showDialog(activity: Activity, message: String, dismissRes: Int, actionRes: Int, title: String?, action: () -> Unit) {
    if (activity.isFinishing) return
    androidx.appcompat.app.AlertDialog.Builder(activity)
        .apply { title?.let { setTitle(it) } }
        .setMessage(message)
        .setPositiveButton(dismissRes, null)
        .setNegativeButton(actionRes) { _, _ -> action() }
        .show()
}
