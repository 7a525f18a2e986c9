/*
 * Fluent wrapper around a view's ViewPropertyAnimator that holds the view only weakly. Each call
 * looks the view up again and does nothing once the view has been collected, but still returns
 * this so chains keep working; cancel2 alone returns nothing. Every call configures the view's own
 * animator, so alpha, translation, duration and listeners all act on that one animator. Setting a
 * listener replaces the previous one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimationHelper {

    /**
     * Weak so that the helper does not keep a detached view alive.
     */
    public WeakReference<View> viewRef;
    public int currentLayer = -1;

    public ViewAnimationHelper(View view) {

        viewRef = new WeakReference<>(view);
    }

    public ViewAnimationHelper alpha2(float a) {
        View view = viewRef.get();

        if (view != null) {
            view.animate().alpha(a);
        }

        return this;
    }

    /**
     * Stops the view's running animations; does nothing if the view has been collected.
     */
    public void cancel2() {
        View view = viewRef.get();

        if (view != null) {
            view.animate().cancel();
        }

    }

    public ViewAnimationHelper setDuration2(long duration) {
        View view = viewRef.get();

        if (view != null) {
            view.animate().setDuration(duration);
        }

        return this;
    }

    public ViewAnimationHelper setListener2(ViewAnimationListener listener) {
        View view = viewRef.get();

        if (view != null) {
            applyListener(view, listener);
        }

        return this;
    }

    /**
     * A null listener removes any listener set earlier. Otherwise start, end and cancel events are
     * forwarded with the view, not the Animator, as the argument.
     */
    public final void applyListener(View view, ViewAnimationListener listen) {
        if (listen != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listen.onCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listen.onEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listen.onStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    public ViewAnimationHelper translationY2(float dY) {
        View view = viewRef.get();

        if (view != null) {
            view.animate().translationY(dY);
        }

        return this;
    }

    /**
     * A null handler clears the update listener. A non-null handler must be a ViewHost, or every
     * frame throws ClassCastException.
     */
    public ViewAnimationHelper setUpdateListener2(final AnimationUpdateHandler handler) {
        View view = viewRef.get();

        if (view != null) {
            ValueAnimator.AnimatorUpdateListener listener = null;

            if (handler != null) {
                // Each frame invalidates the parent of the handler's outer view, which need not be
                // the animated view. That parent must be a View, or the cast fails.
                listener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {

                        // Redraw the host view's parent on every animation frame
                        View view = ((ViewHost) handler).outer.view;
                        ((View) view.getParent()).invalidate();

                    }
                };
            }

            view.animate().setUpdateListener(listener);
        }

        return this;
    }


}
