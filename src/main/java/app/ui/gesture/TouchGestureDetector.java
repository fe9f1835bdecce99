/*
 * Turns raw MotionEvents into drag, fling and pinch-scale calls on a GestureListener. Each event
 * given to onTouchEvent goes first to a ScaleGestureDetector, whose callback forwards finite,
 * non-negative scale factors with their focus point. A single-pointer state machine then runs: a
 * down records the start point and obtains a VelocityTracker, moves report deltas once travel
 * reaches the touch slop, and an up measures velocity and may report a fling. The followed pointer
 * id and its cached index, refreshed after every event, feed the position helpers.
 */
package app.ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector {
    public GestureListener listener;
    public final ScaleGestureDetector scaleDetector;
    /**
     * -1 between gestures; set on down, cleared on up or cancel, and moved to the other finger
     * when the followed one lifts.
     */
    public int pointerId = -1;
    /**
     * Index of pointerId in the latest event, recomputed at the end of onTouchEvent and read by
     * getPointerX/Y on the next event.
     */
    public int pointerIndex = 0;

    /**
     * Point of the last reported drag, or of the down, so each onDrag gets the change since the
     * previous report.
     */
    public float lastX;
    public float lastY;

    /**
     * Both come from ViewConfiguration already scaled for the device: fling speed in pixels per
     * second, slop in pixels.
     */
    public final float minFlingVelocity;
    public VelocityTracker velocityTracker;
    public boolean isDragging;

    public final float touchSlop;

    public TouchGestureDetector(Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor returns false, so the detector keeps accumulating span
                // until a usable factor arrives; a negative finite factor is dropped yet still
                // counts as handled.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    if (scaleFactor >= 0) {
                        TouchGestureDetector.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * If reading at the cached index throws, for example with -1 from findPointerIndex, the first
     * pointer's coordinate is used instead.
     */
    public final float getPointerX(MotionEvent ev) {
        try {
            return ev.getX(pointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getPointerY(MotionEvent ev) {
        try {
            return ev.getY(pointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector first; the drag logic below does not check
        // isScaling.
        scaleDetector.onTouchEvent(event);
        // ACTION_MASK strips the pointer-index bits, so multi-touch actions match their base
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                lastX = getPointerX(event);
                lastY = getPointerY(event);
                isDragging = false;

                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getPointerX(event);
                final float y = getPointerY(event);

                final float dx = x - lastX, dy = y - lastY;

                // Until dragging starts lastX/Y stay at the down point, so distance is measured
                // from there. With slop 16, dx 9 and dy 12 give 15 (no drag), while dx 12 and dy
                // 12 give about 16.97 (drag).
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    // Only moves made while dragging are fed to the tracker.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerId = -1;
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastX = getPointerX(event);
                        lastY = getPointerY(event);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(event);
                        // Units of 1000 give pixels per second, matching minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(-vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    // Cleared after recycling so later null checks skip the returned tracker.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pointerId = -1;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Reads which pointer lifted from the index bits of the action.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == this.pointerId) {
                    // When the followed finger lifts, tracking switches to index 1 if it was 0,
                    // otherwise to 0, and lastX/Y move to that finger so the next delta does not
                    // jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.pointerId = event.getPointerId(newPointerIndex);
                    // Only change the values if the ID is the same as the one we know - i.e. the first pointer down
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // With no pointer followed, id 0 is looked up; an absent id yields -1, which makes
        // getPointerX/Y fall back.
        this.pointerIndex = event.findPointerIndex((this.pointerId != -1) ? this.pointerId : 0);

        // The result is true for every event, whether or not a gesture was recognised.
        return true;
    }
}
