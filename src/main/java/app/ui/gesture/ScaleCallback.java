package app.ui.gesture;

/**
 * Callback when a scale happens.
 */
public interface ScaleCallback {
    /**
     * The scale callback
     *
     * @param scaleFactor - the amount of scale
     * @param focusX      - the focus X pointer
     * @param focusY      - the focus Y pointer
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
