package unnamed

import android.app.Activity

/**
 * The lock a fragment holds while it hides the keyboard; it also runs a task on the UI thread of
 * the fragment's activity (none when the fragment is detached).
 */
class KeyboardLock {
    fun post(activity: Activity?, task: Runnable) {
        activity?.runOnUiThread(task)
    }
}
