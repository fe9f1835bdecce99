/*
 * Click handler for one option field of a dynamically built form that opens the activity's
 * selection sheet. Every value needed to handle the choice is captured at construction. On each
 * click, those values are wrapped in a new AutoCompleteValueHandler that receives the selection.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.models.FormJsonItem;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class FormOptionClickListener implements View.OnClickListener {
    public final CreateFormActivity activity;

    /**
     * Options passed unchanged to showSelectionSheet on every click.
     */
    public final ArrayList array;

    public final TextInputLayout textInputLayout;

    public final String optionMsg;

    public final FormJsonItem item;

    /**
     * Passed through to AutoCompleteValueHandler along with the layout, message and form item;
     * this class does not read it.
     */
    public final int position;

    public FormOptionClickListener(final CreateFormActivity activity,
                            final ArrayList array,
                            final TextInputLayout textInputLayout,
                            final String optionMsg,
                            final FormJsonItem item,
                            final int position) {
        this.activity = activity;
        this.array = array;
        this.textInputLayout = textInputLayout;
        this.optionMsg = optionMsg;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A fresh AutoCompleteValueHandler is built per click, so the sheet always reports back
        // with the values fixed when this listener was made.
        activity.showSelectionSheet(array,
                new AutoCompleteValueHandler(textInputLayout, optionMsg, item, activity, position));
    }
}
