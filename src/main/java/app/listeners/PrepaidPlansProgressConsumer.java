package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.PrepaidPlansActivity;


/**
 * Shows the prepaid plans screen's progress indicator. The received Disposable is cast but never
 * read.
 */
public final class PrepaidPlansProgressConsumer implements Consumer<Object> {

	public final PrepaidPlansActivity activity;

	public PrepaidPlansProgressConsumer(PrepaidPlansActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		Disposable it = (Disposable) obj;
		activity.showProgress();
	}
}
