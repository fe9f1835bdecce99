package app.ui.gesture;

import android.view.MotionEvent;

/**
 * Receives both motion events, not just velocities as TouchGestureDetector passes.
 */
public interface FlingListener {

    /**
     * A callback when a fling event has occurred.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
