/*
 * Receives a Disposable, as a subscribe-time callback would, and shows the register screen's
 * progress indicator only when it was built with enabled set to true.
 */
package app.listeners;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.elmelin.utility.activities.RegisterActivity;


public final class RegisterProgressConsumer implements Consumer<Object> {

	public final boolean enabled;
	public final RegisterActivity activity;

	public RegisterProgressConsumer(boolean enabledProp, RegisterActivity activityProp) {
		this.enabled = enabledProp;
		this.activity = activityProp;
	}

	@Override
	public final void accept(Object obj) {
		// The flag is fixed at construction, so a given instance either shows the loader on every
		// call or does nothing.
		boolean showLoader = this.enabled;
		Disposable it = (Disposable) obj;
		if (showLoader) {
			activity.showProgress();
		}
	}
}
