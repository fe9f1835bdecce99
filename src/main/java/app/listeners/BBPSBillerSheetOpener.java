/*
 * Click handler that opens the biller bottom sheet only once a biller category has been chosen.
 * Otherwise it sets an error on the category input layout and leaves the sheet closed. The
 * category is read from etBillerCategory's text at click time, so any non-empty text passes the
 * check, even a single character.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.BBPSActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

public final class BBPSBillerSheetOpener implements View.OnClickListener {
    public final BBPSActivity activity;

    public final BottomSheetDialog bottomSheetDialog;

    public BBPSBillerSheetOpener(BBPSActivity bBPSActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = bBPSActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        AppCompatActivity activity = this.activity;
        Dialog dialog = this.bottomSheetDialog;
        if (((AutoCompleteTextView)activity.findViewById(R.id.etBillerCategory)).getText().toString().length() > 0) {
            dialog.show();
        } else {
            ((TextInputLayout)activity.findViewById(R.id.tilBillerCategory)).setError("Please Select Biller Category");
        }
    }
}
