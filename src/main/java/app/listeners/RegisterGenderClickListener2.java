/*
 * Shows the gender bottom sheet passed to the constructor whenever the attached view is clicked;
 * the sheet is built and filled elsewhere.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RegisterGenderClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetGender;

    public RegisterGenderClickListener2(BottomSheetDialog bottomSheetGender) {
        this.bottomSheetGender = bottomSheetGender;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetGender.show();
    }
}
