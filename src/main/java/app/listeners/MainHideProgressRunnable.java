/*
 * Calls MainActivity.hideProgress when run, an RxJava Action suited to doFinally so the indicator
 * clears whether a request succeeds or fails.
 */
package app.listeners;

import io.reactivex.functions.Action;

import com.elmelin.utility.activities.MainActivity;

public final class MainHideProgressRunnable implements Action {
    public final MainActivity activity;

    public MainHideProgressRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
