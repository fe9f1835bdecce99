/*
 * A click listener for the zoom screen that advances ZoomImageActivity to its next image URL. It
 * loads that image into the PhotoView and then refreshes the navigation buttons.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.ZoomImageActivity;
import com.elmelin.utility.utils.ExtKt;
import com.github.chrisbanes.photoview.PhotoView;


public final class ZoomImageClickListener implements View.OnClickListener {
    public final ZoomImageActivity activity;
    public ZoomImageClickListener(ZoomImageActivity mActivity){
        activity = mActivity;
    }
    @Override
    public final void onClick(View it) {
        int i3 = activity.position;

        // This check stops at the last URL. With three URLs and the position at 1, a click moves
        // to 2 and loads it, and a further click at 2 does nothing. The pre-increment updates
        // activity.position before the list is read.
        if (i3 < activity.imageUrls.size() - 1) {
            PhotoView ivZoom = (PhotoView) activity.findViewById(R.id.ivZoom);
            // Advances to the next image and loads it
            ExtKt.loadImageWithDefaults(ivZoom, activity.imageUrls.get(++activity.position), false, 2);
            activity.updateNavButtons();
        }
    }
}
