/*
 * Runs a one-time circular reveal of the given view just before its first draw, over 300 ms with
 * the platform fast-out-slow-in interpolator.
 */
package unnamed

import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import com.torrovo.circuit.search.presentation.GlobalSearchActivity

internal class GlobalSearchRevealPreDrawListener(private val activity: GlobalSearchActivity, private val view: View): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removed first, so the animation starts only on the first pre-draw.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        val centerY = view.width
        val circularReveal =
            ViewAnimationUtils.createCircularReveal(view, view.right, view.top, 0f, centerY.toFloat())
        circularReveal.duration = 300
        circularReveal.interpolator =
            AnimationUtils.loadInterpolator(
                activity, android.R.interpolator.fast_out_slow_in
            )
        circularReveal.start()
        // Returning false cancels this draw pass.
        return false
    }
}
