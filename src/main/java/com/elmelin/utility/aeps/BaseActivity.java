/*
 * Base activity for the AEPS screens. It themes views with colors from ExtKt, fills two kinds of
 * title bar, shows dialogs, hides the keyboard, checks mobile numbers and permissions, and shows
 * or hides a progress overlay. onCreate must run before subclasses use mAccessToken or
 * compositeDisposable, because it sets both. The progress field is shared by the two progress
 * methods, so showProgress must be called before hideProgress.
 */
package com.elmelin.utility.aeps;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.session.PreferencesStore;
import com.elmelin.utility.R;
import com.elmelin.utility.utils.ExtKt;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request code checked in onRequestPermissionsResult, where a denial under this code shows a
     * warning dialog.
     */
    private static final int REQUEST_READ_WRITE_EXTERNAL = 106;
    public static final int NO_FLAG = 0;

    /**
     * Each id is cast to TextView, so every id must exist in the current layout; an absent id
     * gives null from findViewById and the call throws NullPointerException.
     */
    public void setBtnTextColor(int... argv) {
        for (int i = 0; i < argv.length; i++) {
            ((TextView) findViewById(argv[i])).setTextColor(ExtKt.getTextColor());
        }
    }

    /**
     * Same as setBtnTextColor, but the ids come from a List.
     */
    public void setTextViewTextColor(List<Integer> list) {

        for (int i = 0; i < list.size(); i++) {
            ((TextView) findViewById(list.get(i))).setTextColor(ExtKt.getTextColor());
        }
    }


    /**
     * Each view's background must be a GradientDrawable, such as a shape drawable, or the cast
     * throws ClassCastException.
     */
    public void setShapeBgColor(int... argv) {
        for (int i = 0; i < argv.length; i++) {
            GradientDrawable bg = (GradientDrawable) findViewById(argv[i]).getBackground();
            bg.setColor(ExtKt.getPrimaryColor());
        }
    }

    /**
     * Needs a layout with tvTitle3, ivBack3, ivLogo3 and a ConstraintLayout with id root; the back
     * icon calls finish() directly, so any back handling the activity overrides is skipped.
     */
    public void setActionBar(String name) {
        TextView tvTitle = findViewById(R.id.tvTitle3);
        tvTitle.setText(name);
        tvTitle.setTextColor(ExtKt.getTextColorStateList());
        ImageView ivBack = findViewById(R.id.ivBack3);
        ivBack.setImageTintList(ExtKt.getTextColorStateList());
        ivBack.setOnClickListener(v -> finish());
        ExtKt.loadImage(findViewById(R.id.ivLogo3), PreferencesStore.getLogo(), false);
        ExtKt.applyStatusBarTint(this);
        ConstraintLayout rootView = findViewById(R.id.root);
        rootView.setBackgroundColor(ExtKt.getBgColor());
    }

    /**
     * Variant for layouts using tvTitle and ivBack; back goes through onBackPressed so overridden
     * back handling runs, and no logo or root background is set here.
     */
    public void setActionBar2(String name) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(name);
        tvTitle.setTextColor(ExtKt.getTextColorStateList());
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setImageTintList(ExtKt.getTextColorStateList());
        ivBack.setOnClickListener(v -> onBackPressed());
        ExtKt.applyStatusBarTint(this);
    }

    public void showDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        builder.setMessage("" + msg);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.setIcon(R.drawable.b2b_logo);
        builder.show();
    }

    /**
     * Does nothing when etInput is null; the token comes from the field's own window.
     */
    public void hideSoftKeys(EditText etInput, Context context) {
        if (etInput != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    // Returns an error message, or an empty string when the number is valid.
    public String isValidMobile(String phone) {
        // A null phone throws here, since equals is called on it.
        if (phone.equals("")) {
            return "Please enter mobile number.";
        } else if ((phone.length() != 10)) {
            return "Please enter valid mobile number.";
        } else if (phone.charAt(0) != '6' && phone.charAt(0) != '7' && phone.charAt(0) != '8' && phone.charAt(0) != '9') {
            return "Number should start with 6, 7, 8 or 9.";
        }
        return "";
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    public static boolean isPermissionGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the "DOMAIN" preference value read in onCreate, or "" when none is stored.
     */
    public String mAccessToken;
    public boolean isProcessing;
    /**
     * Created fresh in each onCreate, so subclasses can add subscriptions from then on.
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String domain = PreferencesStore.getSharedPreferences().getString("DOMAIN", "");
        mAccessToken = domain != null ? domain : "";
        compositeDisposable = new CompositeDisposable();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_WRITE_EXTERNAL:
                // An empty result array, as when the request is cancelled, is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ExtKt.showSingleButtonDialog(this, "Permission declined. App might behave differently.", null, "Close");
                }
                // Returning here keeps this request code from also reaching the superclass
                // handler.
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Set only by showProgress; hideProgress reads it, so calling hideProgress first throws
     * NullPointerException.
     */
    private ProgressBar progress;

    public void showProgress(Disposable disposable) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The overlay is attached over the content once and reused by later calls.
        View view = findViewById(R.id.progress);
        if (view == null) {
            // Inflated with no parent, then added with MATCH_PARENT size so the overlay covers the
            // whole content area.
            view = inflater.inflate(R.layout.progress, null);
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        progress = view.findViewById(R.id.progressBar);
        // A stored body color is parsed by Color.parseColor, which throws IllegalArgumentException
        // on a malformed string, and then darkened by 0.3 via ExtKt.darkenColor; with no stored
        // color the spinner is black.
        if (!PreferencesStore.getBodyColor().equals("")) {
            progress.setIndeterminateTintList(ColorStateList
                    .valueOf(ExtKt.darkenColor(Color.parseColor(PreferencesStore.getBodyColor()), 0.3f)));
        } else {
            progress.setIndeterminateTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(this, R.color.colorBlack)));
        }
        // Needed on every call because hideProgress sets the overlay to GONE.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner's parent view rather than the spinner itself, so the view is kept for the
     * next showProgress.
     */
    public void hideProgress() {
        ((View) progress.getParent()).setVisibility(View.GONE);
    }
}
