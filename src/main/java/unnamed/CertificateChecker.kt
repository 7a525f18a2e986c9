package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches whether the soft keyboard is showing over a registered activity: on each layout of the
 * activity's content it compares the visible height with the root's height and tells the listener
 * when the keyboard appears or goes (the sign-in screens hide their logo meanwhile).
 */
class CertificateChecker {

    interface CertificateListener {
        /** The keyboard was shown (true) or hidden (false). */
        fun onCertificateError(active: Boolean)
    }

    private var root: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun register(activity: Activity?, listener: CertificateListener) {
        val content = activity?.findViewById<View>(android.R.id.content) ?: return
        unregister(activity)
        var showing = false
        val onLayout = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            val height = content.rootView.height
            // A keyboard takes more than a sixth of the screen; bars and insets take less.
            val nowShowing = height - visible.height() > height / 6
            if (nowShowing != showing) {
                showing = nowShowing
                listener.onCertificateError(nowShowing)
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(onLayout)
        root = content
        layoutListener = onLayout
    }

    fun unregister(activity: Activity?) {
        val listener = layoutListener ?: return
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        root = null
        layoutListener = null
    }
}
