/*
 * A click listener for a form option field. Each click opens the activity's selection sheet with
 * the option strings and a new AutoCompleteValueHandler. That handler carries the field's
 * TextInputLayout, the option message, the form item, the activity and the position given at
 * construction.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.models.FormJsonItem;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;


public final class CreateFormOptionClickListener implements View.OnClickListener {
    public final CreateFormActivity activity;
    public final ArrayList items;
    public final TextInputLayout inputLayout;
    public final String optionMsg;
    public final FormJsonItem item;
    public final int position;

    public CreateFormOptionClickListener(CreateFormActivity activity, ArrayList<String> items, TextInputLayout inputLayout, String optionMsg, FormJsonItem item, int formLayoutBinding){
        this.activity = activity;
        this.items = items;
        this.inputLayout = inputLayout;
        this.optionMsg = optionMsg;
        this.item = item;
        // The constructor's last argument, formLayoutBinding, is stored as position and passed on
        // unchanged to the handler.
        this.position = formLayoutBinding;
    }
    @Override
    public final void onClick(View it) {

        // A fresh handler is built on every click, so each selection sheet gets its own handler
        // over the same stored layout, item and position.
        activity.showSelectionSheet(items,

                new AutoCompleteValueHandler(inputLayout, optionMsg, item, activity,
                        position));
    }
}
