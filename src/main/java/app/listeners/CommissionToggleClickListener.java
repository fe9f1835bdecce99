/*
 * Collapses or expands one section of the commission screen. The listener keeps only the two view
 * ids and looks both views up on each click, so one class can serve any arrow and list pair.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.CommissionActivity;
import com.elmelin.utility.utils.ExtKt;

/**
 * Tapping toggles both the arrow rotation and the list's visibility. The one-argument form
 * toggles the postpaid list and arrow.
 */
public final class CommissionToggleClickListener implements android.view.View.OnClickListener {
    public final CommissionActivity activity;
    public final int arrowId;
    public final int listId;

    public CommissionToggleClickListener(CommissionActivity commissionActivity) {
        this(commissionActivity, R.id.ivTPostpaid, R.id.rvPostpaid);
    }

    public CommissionToggleClickListener(CommissionActivity commissionActivity, int arrowId, int listId) {
        this.activity = commissionActivity;
        this.arrowId = arrowId;
        this.listId = listId;
    }

    /**
     * The arrow's target comes from its current rotation: exactly 0 goes to 180, and any other
     * value, such as 90 during a running animation, goes back to 0.
     */
    @Override
    public final void onClick(android.view.View view) {
        // Flip the arrow and toggle the list
        ((AppCompatImageView) activity.findViewById(arrowId)).animate()
                .rotation(((AppCompatImageView) activity.findViewById(arrowId)).getRotation() == 0.0F
                        ? 180.0F : 0.0F).start();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Any state other than VISIBLE, whether invisible or gone, counts as collapsed, so the
        // list is shown on that click.
        boolean visible = list.getVisibility() == View.VISIBLE;
        RecyclerView postpaidList = (RecyclerView) activity.findViewById(listId);
        if (visible) {
            ExtKt.hide(postpaidList);
        } else {
            ExtKt.show(postpaidList);
        }
    }
}
