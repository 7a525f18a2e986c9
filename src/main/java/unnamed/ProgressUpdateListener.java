/*
 * Animator listener that feeds each animated value into a ring drawable's state and redraws it.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final ProgressRingDrawable owner;
   public final ProgressRingDrawable.RingState state;

   public ProgressUpdateListener(ProgressRingDrawable drawable, ProgressRingDrawable.RingState ringState) {
      this.owner = drawable;
      this.state = ringState;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // The cast requires an animator producing Float values. Color is updated before progress,
      // then invalidateSelf requests a redraw.
      float progress = (Float)animator.getAnimatedValue();
      this.owner.updateColor(progress, this.state);
      this.owner.applyProgress(progress, this.state, false);
      this.owner.invalidateSelf();
   }
}
