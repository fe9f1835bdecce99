/*
 * Opens the zoom image activity when a slider image is tapped, passing the activity's option
 * labels as imgList and the slider's current position as pos.
 */
package app.listeners;

import android.content.Intent;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.OperatorActivity;
import com.elmelin.utility.activities.ZoomImageActivity;
import com.glide.slider.library.SliderLayout;

public final class OperatorImageClickListener implements SliderLayout.OnSliderClickListener {
    public final OperatorActivity activity;

    public OperatorImageClickListener(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    /**
     * The index argument is not used; the position is read from the slider view at click time
     * instead.
     */
    @Override
    public final void onSliderClick(int i2) {
        activity.startActivity(new Intent(activity, ZoomImageActivity.class).putExtra("imgList", activity.getOptionLabels())
                .putExtra("pos", ((SliderLayout) activity.findViewById(R.id.slider)).getCurrentPosition()));
    }
}
