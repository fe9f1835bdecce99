/*
 * Shows RegisterActivity's picker on click; the field is read at click time, so the picker must
 * exist before the first tap.
 */
package app.listeners;

import com.elmelin.utility.activities.RegisterActivity;

public final class RegisterClickListener2 implements android.view.View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterClickListener2(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.picker.show();
    }
}
