/*
 * Click listener whose onClick does nothing. Callers share the single static instance rather than
 * creating new ones.
 */
package app.listeners;

import android.view.View;

public final class EComReportNoOpClickListener implements View.OnClickListener {
    public static final EComReportNoOpClickListener instance = new EComReportNoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
