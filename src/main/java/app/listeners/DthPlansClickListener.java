package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmelin.utility.activities.DTHActivity;
import com.elmelin.utility.activities.DTHPlansActivity;

/**
 * DTH plan listener.
 *
 * @param activity The DTHActivity instance.
 */
public final class DthPlansClickListener implements View.OnClickListener {
    private final DTHActivity activity;

    public DthPlansClickListener(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    /**
     * Opens the plans screen for the operator.
     *
     * @param view Current view.
     */
    @Override
    public void onClick(View view) {
        // Request code 201 identifies this result when the plans screen returns; the operator name
        // goes under the "Operator" extra.
        activity.startActivityForResult(new Intent(activity, DTHPlansActivity.class)
                .putExtra("Operator", activity.operatorName), 201);
    }

}
