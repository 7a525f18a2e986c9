/*
 * When the animation ends, hides the given view and then finishes the contacts activity with its
 * exit transition.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.torrovo.circuit.lookupcontacts.ContactsLookupActivity

class AnimatorFinishListener(private val activity: ContactsLookupActivity, private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
        activity.finishAfterTransition()
    }
}
