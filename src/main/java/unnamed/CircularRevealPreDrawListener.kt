/*
 * Plays a one-time circular reveal on a view just before it is drawn, when its size and position
 * are known. The listener removes itself on its first call, so the animation starts once.
 * Returning false cancels that drawing pass. The radius grows from 0 to the view's width over 300
 * ms.
 */
package unnamed

import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import com.torrovo.circuit.ncm.settings.forwarding.search.ForwardingNumberSearchActivity

class CircularRevealPreDrawListener(val activity: ForwardingNumberSearchActivity,
                                    val view: View) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        val animator = ViewAnimationUtils.createCircularReveal(
                view,
                view.right,
                view.top,
                0.0F,
                view.width.toFloat())

        animator.duration = 300
        animator.interpolator = AnimationUtils.loadInterpolator(activity, android.R.interpolator.fast_out_slow_in)
        animator.start()

        return false
    }
}
