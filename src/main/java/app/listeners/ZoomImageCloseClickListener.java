/*
 * Click listener that closes the held ZoomImageActivity with finish, returning to the activity
 * below it in the back stack.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.ZoomImageActivity;

public final class ZoomImageCloseClickListener implements View.OnClickListener {
    public final ZoomImageActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.finish();
    }

    public ZoomImageCloseClickListener(ZoomImageActivity zoomImageActivity) {
        this.activity = zoomImageActivity;
    }
}
