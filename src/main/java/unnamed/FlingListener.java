/*
 * Callback for fling gestures that receives both motion events and both velocities.
 */
package unnamed;

import android.view.MotionEvent;

public interface FlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
