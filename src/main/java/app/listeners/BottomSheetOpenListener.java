/*
 * Shows the bottom sheet dialog passed to the constructor each time the view it is attached to is
 * clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class BottomSheetOpenListener implements View.OnClickListener {
	public final BottomSheetDialog bottomSheetDialog;

	public BottomSheetOpenListener(BottomSheetDialog bsdService) {
		this.bottomSheetDialog = bsdService;
	}

	@Override
	public final void onClick(View view) {
		// BottomSheetDialog is a Dialog subclass, so show() is called through the base type.
		Dialog dialog = this.bottomSheetDialog;
		dialog.show();
	}
}
