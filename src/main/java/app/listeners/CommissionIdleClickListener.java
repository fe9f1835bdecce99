/*
 * Click listener whose handler does nothing; the single shared INSTANCE serves wherever a no-op
 * listener is needed.
 */
package app.listeners;

import android.view.View;

public final class CommissionIdleClickListener implements View.OnClickListener {
    public static final CommissionIdleClickListener INSTANCE = new CommissionIdleClickListener();

    @Override
    public final void onClick(View view) {
        // No action
    }
}
