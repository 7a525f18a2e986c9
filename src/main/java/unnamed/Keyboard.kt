package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/*
 * Soft keyboard of a screen. The tag names the calling screen in the log.
 */

/** Hides the soft keyboard of [activity]'s window; [view] is the focused view if known. */
fun hideSoftKeyboard(activity: Activity, view: View?, tag: String) {
    Log.i(tag, "hideSoftKeyboard")
    val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
    imm.hideSoftInputFromWindow(target.windowToken, 0)
}

@JvmName("hideSoftKeyboardOn")
fun Activity.hideSoftKeyboard(view: View?, tag: String) = hideSoftKeyboard(this, view, tag)

/** Focuses [view] and shows the soft keyboard for it; nothing happens without a view. */
fun showSoftKeyboard(activity: Activity, view: View?, tag: String) {
    Log.i(tag, "showSoftKeyboard")
    if (view == null) return
    view.requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showSoftKeyboardOn")
fun Activity.showSoftKeyboard(view: View?, tag: String) = showSoftKeyboard(this, view, tag)

/** Shows the soft keyboard for [view] of this fragment's screen; nothing happens when detached. */
fun Fragment.showSoftKeyboard(view: View) {
    val activity = activity ?: return
    showSoftKeyboard(activity, view, javaClass.simpleName)
}
