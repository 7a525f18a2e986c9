/*
 * Show a short toast from a string resource or a text. The Context extensions compile to the same
 * JVM signatures as the plain functions, so @JvmName renames them.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/*
 * Short toasts with a message for the user.
 */

fun showToast(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

fun showToast(context: Context, text: CharSequence) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOn")
fun Context.showToast(@StringRes resId: Int) = showToast(this, resId)

@JvmName("showToastOn")
fun Context.showToast(text: CharSequence) = showToast(this, text)
