package app.listeners;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.ZoomImageActivity;
import com.elmelin.utility.utils.ExtKt;
import com.github.chrisbanes.photoview.PhotoView;


/**
 * Click handler that shows the previous image from the activity's list in the zoom view.
 */
public final class ZoomPreviousClickListener implements View.OnClickListener {
    public final ZoomImageActivity activity;
    public ZoomPreviousClickListener(ZoomImageActivity mActivity){
        activity = mActivity;
    }
    @Override
    public final void onClick(View it) {

        // The bound keeps position at least 0, so a click on the first image does nothing.
        if (activity.position > 0) {
            PhotoView ivZoom = (PhotoView) activity.findViewById(R.id.ivZoom);
            // Steps back to the previous image and loads it
            ExtKt.loadImageWithDefaults(ivZoom, activity.imageUrls.get(--activity.position), false, 2);
            // Called after the decrement so it sees the new position.
            activity.updateNavButtons();
        }
    }
}
