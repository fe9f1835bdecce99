package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.CommissionActivity;


/**
 * Shows the commission screen's progress indicator. The received Disposable is cast but never read.
 */
public final class CommissionProgressConsumer implements Consumer<Object> {

	public final CommissionActivity activity;

	public CommissionProgressConsumer(CommissionActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		Disposable it = (Disposable) obj;
		activity.showProgress();
	}
}
