/*
 * Copies every field of the add-member form into the activity's fields, validates them, and sends
 * either an update or a join request through RetailerApi. Whether the form is editing an existing
 * member is read from activity.isEdit, which decides both which checks apply and which API call is
 * made. Both requests run on the RxJava io scheduler and deliver results on the Android main
 * thread. Their start, end, success and error callbacks are handled by listener objects built
 * around the same activity, and each subscription is stored in the activity's composite
 * disposable.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.AddMemberActivity;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;
import common.text.TextUtils2;
import io.reactivex.disposables.Disposable;

/**
 * Holds only the activity; all form values and the edit flag are read from and written to that
 * activity on each click.
 */
public final class AddMemberSaveClickListener implements View.OnClickListener {
    public final AddMemberActivity activity;

    public AddMemberSaveClickListener(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hides the keyboard first so that any error shown next is not covered by it.
        ExtKt.hideKeyboard(activity);
        // Each value is stored on the activity, not in a local, so the request built below reads
        // it from there. Text fields go through String.valueOf on the Editable.
        activity.firstName = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etFirstName)).getText());
        activity.lastName = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etLastName)).getText());
        activity.childMemberId = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etChildMemberId)).getText());
        activity.mobile = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etMobile)).getText());
        activity.email = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etEmail)).getText());
        // Gender, state, group and status come from AutoCompleteTextView dropdowns and are turned
        // into strings with getText().toString().
        activity.gender = ((AutoCompleteTextView) activity.findViewById(R.id.etGender)).getText().toString();
        activity.age = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAge)).getText());
        activity.company = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etCompany)).getText());
        activity.state = ((AutoCompleteTextView) activity.findViewById(R.id.etState)).getText().toString();
        activity.city = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etCity)).getText());
        activity.address = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAddress)).getText());
        activity.panNumber = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etPANNumber)).getText());
        activity.nameOnPan = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNameOnPAN)).getText());
        activity.group = ((AutoCompleteTextView) activity.findViewById(R.id.etGroup)).getText().toString();
        activity.userId = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etUserId)).getText());
        activity.password = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etPassword)).getText());
        activity.status = ((AutoCompleteTextView) activity.findViewById(R.id.etStatus)).getText().toString();

        // Validate the form; password is only required when adding, status only when editing
        boolean valid = false;
        // If the network check fails, valid stays false, no field error is set and no request is
        // sent.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // The else-if chain stops at the first failing field, so only one TextInputLayout
            // error is set per click. The fields are checked in the order shown: first name, last
            // name, mobile, email, gender, company, state, city, address, user id, then password
            // or status.
            if (activity.firstName.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilFirstName)).setError("Please enter first name");
            } else if (activity.lastName.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilLastName)).setError("Please enter last name");
            } else if (activity.mobile.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Please enter mobile number");
            } else if (Integer.parseInt(TextUtils2.take(activity.mobile, 1)) < 6) {
                ((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Number should start with 6, 7, 8 or 9");
            } else if (activity.mobile.length() < 10) {
                ((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Please enter valid mobile number");
            } else if (activity.email.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilEmail)).setError("Please enter email address");
            } else if (activity.gender.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilGender)).setError("Please select gender");
            } else if (activity.company.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilCompany)).setError("Please enter company");
            } else if (activity.state.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilState)).setError("Please select state");
            } else if (activity.city.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilCity)).setError("Please enter city");
            } else if (activity.address.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilAddress)).setError("Please enter address");
            } else if (activity.userId.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilUserId)).setError("Please enter user id");
            } else if (activity.password.length() == 0 && !activity.isEdit) {
                ((TextInputLayout) activity.findViewById(R.id.tilPassword)).setError("Please enter user password");
            } else if (activity.status.length() == 0 && activity.isEdit) {
                ((TextInputLayout) activity.findViewById(R.id.tilStatus)).setError("Please select status");
            } else {
                // Reached only when the network is available and every check above passed. Child
                // member id, age, PAN number, name on PAN and group are never checked for
                // emptiness.
                valid = true;
            }
        }
        // Edit mode calls updateMember and add mode calls joinMember; the network is checked again
        // before either call.
        if (valid) {
            if (activity.isEdit) {
                if (ExtKt.isNetworkAvailable(activity, true)) {
                    RetailerApi api = ApiHolder.INSTANCE.getApi();
                    // The update sends childMemberId and status but not the password, and passes
                    // an empty string between address and PAN number. The stored username and
                    // password from PreferencesStore are appended last.
                    Disposable disposable = api.updateMember(activity.firstName, activity.lastName,
                            activity.childMemberId, activity.mobile, activity.email, activity.gender, activity.age,
                            activity.company, activity.state, activity.city, activity.address, "",
                            activity.panNumber, activity.nameOnPan, activity.group, activity.userId, activity.status,
                            PreferencesStore.getUsername(), PreferencesStore.getPassword())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new AddMemberShowProgressTask(activity))
                            .doFinally(new AddMemberHideProgressAction3(activity))
                            .subscribe(new AddMemberResponseConsumerB(activity), new AddMemberErrorConsumer2(activity));
                    // Adding the subscription to the activity's composite disposable lets the
                    // activity cancel the request along with its other subscriptions.
                    activity.getCompositeDisposable().add(disposable);
                }
            } else if (ExtKt.isNetworkAvailable(activity, true)) {
                RetailerApi api = ApiHolder.INSTANCE.getApi();
                // The add call sends the password but neither child member id nor status. The stored
                // username and password are read from PreferencesStore at click time.
                Disposable disposable = api.joinMember(activity.firstName, activity.lastName, activity.mobile,
                        activity.email, activity.gender, activity.age, activity.company, activity.state,
                        activity.city, activity.address, activity.panNumber, activity.nameOnPan, activity.group,
                        activity.userId, activity.password,
                        PreferencesStore.getUsername(), PreferencesStore.getPassword())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new AddMemberProgressConsumer(activity))
                        .doFinally(new AddMemberHideProgressAction(activity))
                        .subscribe(new AddMemberResponseConsumer(activity), new AddMemberErrorConsumer(activity));
                // Same ownership rule as the edit branch: the join subscription is held by the
                // activity's composite disposable.
                activity.getCompositeDisposable().add(disposable);
            }
        }
    }
}
