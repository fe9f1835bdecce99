/*
 * Handles a UpiConfig result. Status 1 sets the activity's isConfigLoaded flag. Any other status
 * shows the config's message in a snackbar on the root layout and leaves the flag unchanged.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.AddMoneyUpiActivity;
import com.elmelin.utility.models.UpiConfig;
import com.elmelin.utility.utils.ExtKt;
import io.reactivex.functions.Consumer;

public final class AddMoneyUpiConfigConsumer implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiConfigConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        UpiConfig config = (UpiConfig) obj;
        // Only a status of exactly 1 counts as loaded; status 0, for example, goes to the snackbar
        // branch.
        if (config.getStatus() == 1) {
            activity.isConfigLoaded = true;
        } else {
            ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
            ExtKt.showSnackbar(root, config.getMsg());
        }
    }
}
