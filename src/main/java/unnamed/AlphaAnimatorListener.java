/*
 * Copies each animated float from a ValueAnimator onto the owner's fadingView alpha, so a running
 * animator fades that view frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadingViewController owner;

    public AlphaAnimatorListener(FadingViewController fadingViewController) {
        this.owner = fadingViewController;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, for example one built with ofFloat; any other
        // animated type fails this cast with a ClassCastException.
        this.owner.fadingView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
