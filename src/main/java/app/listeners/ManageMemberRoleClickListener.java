/*
 * A click listener that opens the BottomSheetDialog given to its constructor by calling show on it
 * for every click.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class ManageMemberRoleClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;


    public ManageMemberRoleClickListener(BottomSheetDialog bottomSheetDialog){
        this.bottomSheetDialog = bottomSheetDialog;
    }
    @Override
    public final void onClick(View it) {
        bottomSheetDialog.show();
    }

}
