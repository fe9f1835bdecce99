package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.CommissionActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Tapping toggles both the arrow rotation and the postpaid list's visibility.
 */
public final class CommissionToggleClickListener implements android.view.View.OnClickListener {
    public final CommissionActivity activity;

    public CommissionToggleClickListener(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Flip the arrow and toggle the postpaid list
        ((AppCompatImageView) activity.findViewById(R.id.ivTPostpaid)).animate()
                .rotation(((AppCompatImageView) activity.findViewById(R.id.ivTPostpaid)).getRotation() == 0.0F
                        ? 180.0F : 0.0F).start();
        // Any rotation other than exactly 0, such as a value caught mid-animation, animates back
        // to 0.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvPostpaid);
        boolean visible = list.getVisibility() == View.VISIBLE;
        RecyclerView postpaidList = (RecyclerView) activity.findViewById(R.id.rvPostpaid);
        // Only VISIBLE counts as shown. INVISIBLE and GONE both lead to show().
        if (visible) {
            ExtKt.hide(postpaidList);
        } else {
            ExtKt.show(postpaidList);
        }
    }
}
