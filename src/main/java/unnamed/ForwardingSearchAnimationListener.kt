/*
 * When the animation ends, hides the view while keeping its layout space, then finishes the
 * activity after its transition.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.torrovo.circuit.ncm.settings.forwarding.search.ForwardingNumberSearchActivity

class ForwardingSearchAnimationListener(val activity: ForwardingNumberSearchActivity?, val view: View?) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Both view and activity must be non-null by this point, or the !! throws.
        this.view!!.visibility = View.INVISIBLE
        this.activity!!.finishAfterTransition()
    }
}
