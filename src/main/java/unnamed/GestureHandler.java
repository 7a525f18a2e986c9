/*
 * Turns raw touch events into drag, fling and pinch-zoom actions for a ZoomAttacher. onTouchEvent
 * feeds every event to a ScaleGestureDetector first, then tracks one active pointer: once movement
 * passes the touch slop, each move pans the attacher's matrix and decides whether the parent view
 * may intercept the touch. On release, the velocity gathered since the down event may start a
 * FlingRunnable bounded by the displayed image rectangle. The listener must be a
 * ZoomAttacher.GestureCallback, because both the scale and drag paths cast it to that type.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class GestureHandler {
    /**
     * Position of the active pointer at the last handled event; move deltas are measured from
     * here, and it changes on moves only while dragging.
     */
    public float lastX = 0;
    public float lastY = 0;
    /**
     * Scaled slop and fling thresholds come from the platform's ViewConfiguration, in pixels and
     * pixels per second.
     */
    public final float touchSlop;
    public final float minFlingVelocity;
    public boolean isDragging;

    /**
     * MotionEvent.INVALID_POINTER_ID whenever no gesture is active.
     */
    public int activePointerId;//ACTIVE POINTER ID.
    /**
     * Recomputed from the pointer id at the end of each event, because a pointer's index can
     * change from one event to the next.
     */
    public int activePointerIndex;

    /**
     * Non-null only between a down event and the following up or cancel, where it is recycled.
     */
    public VelocityTracker velocityTracker;
    /**
     * Scale gesture detector.
     */
    public final ScaleGestureDetector scaleDetector;

    /**
     * GestureListener object for {@link ZoomAttacher} instance.
     */
    public GestureListener listener;

    public GestureHandler(Context context, GestureListener listener) {
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        activePointerIndex = 0;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        /* INIT ACTION LISTENER */
        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // Per the platform API, returning false means the event is not handled, so the
                // detector keeps accumulating until a usable factor arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }

                // Negative factors are dropped yet still reported as handled; zero passes through
                // to the callback.
                if (scaleFactor >= 0) {
                    ((ZoomAttacher.GestureCallback) GestureHandler.this.listener).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleGestureListener);
    }

    /**
     * findPointerIndex returns -1 for a pointer absent from the event, and getX then throws; the
     * fallback reads the first pointer instead.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event, including those during a drag, so isScaling below
        // reflects the current event.
        scaleDetector.onTouchEvent(ev);
        // Masking strips the pointer index bits, so ACTION_POINTER_UP from any finger reaches its
        // case.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }
                // The down position becomes the origin of the slop test, so moves before dragging
                // starts are measured from here.
                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    // Reaches the enclosing ZoomAttacher through the callback's outer-instance
                    // field.
                    ZoomAttacher attacher = ((ZoomAttacher.GestureCallback) listener).this$0;
                    // Panning is suppressed while a pinch is in progress.
                    if (!attacher.gestureHandler.isScaling()) {
                        if (attacher.dragListener != null) {
                            attacher.dragListener.onDrag(dx, dy);
                        }
                        attacher.transformMatrix.postTranslate(dx, dy);
                        attacher.refreshMatrix();

                        ViewParent parent = attacher.imageView.getParent();
                        // A horizontal edge of 2 always lets the parent take over; an edge of 0
                        // does so for rightward motion of at least one pixel, 1 for leftward, and
                        // the vertical edges do the same for downward and upward motion. Example:
                        // horizontalEdge 0 with dx 3 releases the parent.
                        if (attacher.allowParentIntercept && !attacher.gestureHandler.isScaling() && !attacher.blockParentIntercept) {
                            int horizontalEdge = attacher.horizontalScrollEdge;
                            int verticalEdge = attacher.verticalScrollEdge;
                            // Let the parent intercept depending on the current scroll edges
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1f)
                                    || (horizontalEdge == 1 && dx <= -1f)
                                    || (verticalEdge == 0 && dy >= 1f)
                                    || (verticalEdge == 1 && dy <= -1f)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            // When intercepting is not allowed or is blocked, the parent is kept
                            // from taking the touch stream.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Advancing the origin only while dragging makes every delta relative to the
                    // previous drag step.
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel recycles the tracker without a fling.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // A unit of 1000 yields velocities in pixels per second, matching
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            ZoomAttacher attacher = ((ZoomAttacher.GestureCallback) listener).this$0;
                            attacher.currentFling = attacher.new FlingRunnable(attacher.imageView.getContext());
                            ZoomAttacher.FlingRunnable fling = attacher.currentFling;
                            int viewWidth = attacher.getImageViewWidth(attacher.imageView);
                            int viewHeight = attacher.getImageViewHeight(attacher.imageView);
                            // Negated because the scroller works on the view's offset into the
                            // image: a finger moving right must lower that offset.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;

                            RectF rect = attacher.getDisplayRect();
                            if (rect != null) {
                                // Example: rect.left -100, rect width 1000 and a view width of 400
                                // give startX 100 and a range of 0 to 600.
                                int startX = Math.round(-rect.left);
                                int minX;
                                int maxX;
                                if (viewWidth < rect.width()) {
                                    minX = 0;
                                    maxX = Math.round(rect.width() - viewWidth);
                                } else {
                                    // When the image is no wider than the view, the range
                                    // collapses to startX, so there is no horizontal fling.
                                    minX = maxX = startX;
                                }

                                int startY = Math.round(-rect.top);
                                int minY;
                                int maxY;
                                if (viewHeight < rect.height()) {
                                    minY = 0;
                                    maxY = Math.round(rect.height() - viewHeight);
                                } else {
                                    minY = maxY = startY;
                                }

                                fling.currentX = startX;
                                fling.currentY = startY;

                                // Only fling if there is room to move
                                if (startX != maxX || startY != maxY) {
                                    fling.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            // View.post runs the fling on the view's UI thread after this event is
                            // handled.
                            attacher.imageView.post(attacher.currentFling);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                // The index of the lifted pointer is carried in the action's pointer-index bits.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, pointer id 0 is looked up; a missing id yields -1, which
        // getActiveX and getActiveY handle.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        // Every event is reported as consumed.
        return true;
    }
}
