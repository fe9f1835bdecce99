/*
 * Shared, stateless click listener that does nothing when clicked.
 */
package app.listeners;

import android.view.View;

public final class AddMoneyUpiNoOpClickListener implements View.OnClickListener {
    /**
     * One instance is enough because the listener holds no state.
     */
    public static final AddMoneyUpiNoOpClickListener INSTANCE = new AddMoneyUpiNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
