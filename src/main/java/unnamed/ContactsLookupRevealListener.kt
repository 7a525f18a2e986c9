/*
 * Plays a one-time circular reveal on a view just before it is first drawn. The listener
 * unregisters itself at once, so it runs only once. It grows a circle from the view's top-right
 * corner to a radius equal to the view's width, over 300 ms with a fast-out-slow-in curve.
 */
package unnamed

import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import com.torrovo.circuit.lookupcontacts.ContactsLookupActivity

class ContactsLookupRevealListener(
    val activity: ContactsLookupActivity,
    val targetView: View
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        targetView.viewTreeObserver.removeOnPreDrawListener(this)

        val width = targetView.width

        val anim = ViewAnimationUtils.createCircularReveal(
            targetView,
            targetView.right,
            targetView.top,
            0f,
            width.toFloat()
        )
        anim.duration = 300
        val interpolator = AnimationUtils.loadInterpolator(
            activity,
            android.R.interpolator.fast_out_slow_in
        )
        anim.interpolator = interpolator
        anim.start()
        // Returning false cancels this draw pass, and the next frame draws with the reveal already
        // running.
        return false
    }
}
