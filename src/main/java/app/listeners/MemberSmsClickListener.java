/*
 * The listener holds the activity, one member and that member's sheet. On click it issues a
 * balance request on the IO scheduler, and the response and any error go to the manage-member
 * consumers on the main thread.
 */
package app.listeners;

import io.reactivex.schedulers.Schedulers;

import android.view.View;

import com.elmelin.utility.activities.ManageMemberActivity;
import com.elmelin.utility.models.MemberReport;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.network.api.ApiHolder;
import app.network.api.RetailerApi;
import app.session.PreferencesStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Sends the balance check for the chosen member's mobile number, then closes that member's bottom
 * sheet.
 */
public final class MemberSmsClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;
    public final MemberReport memberReport;
    public final BottomSheetDialog bottomSheetDialog;

    public MemberSmsClickListener(ManageMemberActivity activity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        String mobile = memberReport.getMobile();
        if (ExtKt.isOnline(activity, true)) {
            RetailerApi api = ApiHolder.INSTANCE.getApi();
            // The member's mobile number and the stored credentials are sent with the literal
            // "json" as the last argument; progress shows on subscribe and is hidden in doFinally
            // on success, error or disposal.
            Disposable disposable = api.getMemberBalance(mobile, PreferencesStore.getUsername(), PreferencesStore.getPassword(), "json")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ManageMemberProgressHandler(activity)).doFinally(new ManageMemberHideProgressTask(activity))
                    .subscribe(new MemberSmsResponseConsumer(activity), new ManageMemberErrorConsumer(activity));
            // Registering the Disposable with the activity's composite lets it be cancelled along
            // with the activity's other requests.
            activity.getCompositeDisposable().add(disposable);
        }
        // The sheet is dismissed even when the device is offline and nothing was sent.
        bottomSheetDialog.dismiss();
    }
}
