/*
 * When an animation ends, hides the given view while keeping its layout space, then finishes the
 * search activity with its exit transition.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.torrovo.circuit.search.presentation.GlobalSearchActivity

class HideAndFinishListener(val activity: GlobalSearchActivity, val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
        activity.finishAfterTransition()
    }

}
