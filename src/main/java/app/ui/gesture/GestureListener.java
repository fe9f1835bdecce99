package app.ui.gesture;

/**
 * What TouchGestureDetector reports: scale factors, drag steps and fling velocities.
 */
public interface GestureListener extends ScaleCallback {

    /**
     * A drag step, relative to the previous one.
     *
     * @param dx - the x distance moved
     * @param dy - the y distance moved
     */
    void onDrag(float dx, float dy);

    /**
     * A fling at the end of a drag.
     *
     * @param velocityX - the x velocity, negated
     * @param velocityY - the y velocity, negated
     */
    void onFling(float velocityX, float velocityY);
}
