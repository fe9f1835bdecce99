/*
 * Stateless click listener, shared through the single INSTANCE, whose onClick takes no action on
 * any click.
 */
package app.listeners;

import android.view.View;

public final class CommissionClickListener implements View.OnClickListener {
    public static final CommissionClickListener INSTANCE = new CommissionClickListener();

    @Override
    public final void onClick(View view) {
    }
}
