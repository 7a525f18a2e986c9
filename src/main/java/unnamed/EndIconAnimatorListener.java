/*
 * When the animation ends, hides the end icon of the layout held in the delegate's a field.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final co1 delegate;

    public EndIconAnimatorListener(co1 delegate) {
        this.delegate = delegate;
    }

    public void onAnimationEnd(Animator animator) {
        this.delegate.a.setEndIconVisible(false);
    }
}
