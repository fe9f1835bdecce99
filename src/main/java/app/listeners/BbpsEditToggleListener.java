/*
 * Toggles whether the final bill field can be edited each time the view it is attached to is
 * clicked. The field's clickable flag is the state. If the field is clickable, it is locked and
 * the edit icon gets the primary tint. Otherwise it is unlocked, the icon gets the text colour,
 * and the field takes focus with the cursor at the end.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.BBPSActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;


public final class BbpsEditToggleListener implements View.OnClickListener {

	public final BBPSActivity activity;

	public BbpsEditToggleListener(BBPSActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void onClick(View view) {
		// Clickable, focusable and focusable-in-touch-mode are always set together, so reading
		// only isClickable is enough to tell which state the field is in.
		if (((TextInputEditText) activity.findViewById(R.id.etFinalBill)).isClickable()) {
			((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setClickable(false);
			((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusable(false);
			((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusableInTouchMode(false);
			((AppCompatImageView) activity.findViewById(R.id.ivEdit)).setImageTintList(ExtKt.getPrimaryColorStateList());
			return;
		}
		((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setClickable(true);
		((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusable(true);
		((TextInputEditText) activity.findViewById(R.id.etFinalBill)).setFocusableInTouchMode(true);
		((AppCompatImageView) activity.findViewById(R.id.ivEdit)).setImageTintList(ExtKt.getTextColorStateList());
		((TextInputEditText) activity.findViewById(R.id.etFinalBill)).requestFocus();
		EditText textInputEditText = (TextInputEditText) activity.findViewById(R.id.etFinalBill);
		Editable text = ((TextInputEditText) activity.findViewById(R.id.etFinalBill)).getText();
		// Puts the cursor after the last character, e.g. at 7 for a seven-character amount; a null
		// Editable falls back to position 0.
		textInputEditText.setSelection(text == null ? 0 : text.length());
	}
}
