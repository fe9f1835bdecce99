/*
 * Holds a reference to a NewAepsActivity and is declared as a RadioGridGroup checked-change
 * listener.
 */
package app.ui.aeps;

import com.elmelin.utility.aeps.NewAepsActivity;
import com.elmelin.utility.utils.RadioGridGroup;

public final class NewAepsRadioListener implements RadioGridGroup.OnCheckedChangeListener {
    public final NewAepsActivity activity;

    public NewAepsRadioListener(NewAepsActivity newAepsActivity) {
        this.activity = newAepsActivity;
    }
}
