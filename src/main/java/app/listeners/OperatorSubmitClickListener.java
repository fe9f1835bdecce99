/*
 * Validates the operator order form when the view is clicked and, if every check passes, sends the
 * order as a multipart request. It first copies mobile and email into the activity's placeOrder
 * and marks empty required custom fields, using layout entries parsed from the operator config. It
 * then checks network, amount, email, mobile and image count in that order. On success it collects
 * the custom field values as JSON and builds a form with the order, the stored credentials and one
 * part per image. The request is subscribed through the Operator progress, hide-progress, response
 * and error handlers.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.OperatorActivity;
import com.elmelin.utility.models.ImageData;
import com.elmelin.utility.models.JSONData;
import com.elmelin.utility.models.LayoutConfig;
import com.elmelin.utility.models.OperatorConfig;
import com.elmelin.utility.models.PlaceOrder;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.network.api.ApiHolder;
import app.session.PreferencesStore;
import common.text.TextUtils2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class OperatorSubmitClickListener implements View.OnClickListener {

	public final OperatorActivity activity;

	public OperatorSubmitClickListener(OperatorActivity activityProp) {
		this.activity = activityProp;
	}

	@Override
	public final void onClick(View view) {
		ExtKt.hideKeyboard(activity);
		// Mobile is copied only when the field has text, so an empty field leaves whatever
		// placeOrder already held.
		int mobileLength = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etMobile)).getText()).length();
		boolean isValid = false;
		if (mobileLength > 0) {
			activity.placeOrder.setMobile(String.valueOf(((TextInputEditText) activity.findViewById(R.id.etMobile)).getText()));
		}
		activity.placeOrder.setEmail(String.valueOf(((TextInputEditText) activity.findViewById(R.id.etEmail)).getText()));
		Gson gson = new Gson();
		OperatorConfig operatorConfig = activity.operatorConfig;
		// The operator config's parameter JSON is parsed into LayoutConfig entries; each names a
		// custom field by its key and says whether a value is required.
		ArrayList<LayoutConfig> layoutConfigList = (ArrayList) gson.fromJson(operatorConfig == null ? null : operatorConfig.getParameterJSON(), new LayoutConfigListToken().getType());
		LinearLayout llCustomViews = (LinearLayout) activity.findViewById(R.id.llCustomViews);
		// Each child of llCustomViews is cast to TextInputLayout, and its hint is compared with
		// the config key names.
		Iterator<View> children = ViewGroupKt.getChildren(llCustomViews).iterator();
		boolean hasEmptyField = false;
		while (children.hasNext()) {
			TextInputLayout next = (TextInputLayout) children.next();
			for (LayoutConfig layoutConfig : layoutConfigList) {
				// A field is checked only when its hint equals a key name and that entry marks a
				// value as required.
				if (Intrinsics.areEqual(layoutConfig.getKeyName(), next.getHint()) && layoutConfig.getInputValueRequired()) {
					EditText editText2 = next.getEditText();
					if (String.valueOf(editText2 == null ? null : editText2.getText()).length() == 0) {
						next.setError(Intrinsics.stringPlus("Please enter ", layoutConfig.getKeyName()));
						EditText editText3 = next.getEditText();
						if (editText3 != null) {
							// Each failed submit adds one more TextInputErrorClearer to the same
							// field's text listeners.
							ExtKt.addAfterTextChangedListener(editText3, new TextInputErrorClearer(next));
						}
						hasEmptyField = true;
						// break leaves only the inner loop over configs; the outer loop continues,
						// so every empty required field gets its error in one pass.
						break;
					}
				}
			}
		}
		// The labelled block lets a failed email or mobile check skip the remaining checks while
		// isValid is still false.
		validation: {
			// If the network check returns false or any required field was empty, nothing more is
			// checked and no request is sent.
			if (ExtKt.isNetworkAvailable(activity, true) && !hasEmptyField) {
				if (String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText()).length() == 0) {
					((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
				} else {
					String email = activity.placeOrder.getEmail();
					// An email is valid only when it is non-empty and matches Android's
					// EMAIL_ADDRESS pattern.
					boolean isValidEmail = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
					if (!isValidEmail) {
						OperatorConfig emailConfig = activity.operatorConfig;
						// An invalid email blocks the submit only when the operator config sets
						// email notification to 1; otherwise the order goes on with the email as
						// entered.
						if (emailConfig != null && emailConfig.getEmailNotification() == 1) {
							((TextInputLayout) activity.findViewById(R.id.tilEmail)).setError("Please enter valid email address");
							break validation;
						}
					}
					String mobile = activity.placeOrder.getMobile();
					boolean isInvalidMobile;
					// A null mobile counts as valid. For example, 6000000000 passes, while
					// 5000000000 (first digit not above 5) or a nine-digit value fails.
					if (mobile != null) {
						// A valid number has ten digits and starts with a digit above 5
						isInvalidMobile = !(!TextUtils.isEmpty(mobile) && mobile.length() == 10
								&& Integer.parseInt(TextUtils2.take(mobile, 1)) > 5);
					} else {
						isInvalidMobile = false;
					}
					if (isInvalidMobile) {
						OperatorConfig mobileConfig = activity.operatorConfig;
						// As with email, an invalid mobile stops the submit only when mobile
						// notification is 1.
						if (mobileConfig != null && mobileConfig.getMobileNotification() == 1) {
							((TextInputLayout) activity.findViewById(R.id.tilMobile)).setError("Please enter valid mobile number");
							break validation;
						}
					}
					int imageCount = activity.imageFiles.size();
					OperatorConfig filesConfig = activity.operatorConfig;
					// The image count must equal the config's file count exactly. For example, 2
					// images against a count of 3 shows the snackbar, and a missing config always
					// shows it.
					if (filesConfig == null || imageCount != filesConfig.getNoOfFiles()) {
						ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
						ExtKt.showSnackbar(root, "Please select image(s)");
					} else {
						isValid = true;
					}
				}
			}
		}
		if (isValid) {
			// jsonFiles is cleared first, so repeated submits don't add duplicate entries.
			activity.jsonFiles.clear();
			LinearLayout llCustomViews2 = (LinearLayout) activity.findViewById(R.id.llCustomViews);
			Iterator<View> it2 = ViewGroupKt.getChildren(llCustomViews2).iterator();
			while (it2.hasNext()) {
				TextInputLayout field = (TextInputLayout) it2.next();
				ArrayList<JSONData> jsonFiles = activity.jsonFiles;
				// Every custom field is sent, required or not, as a pair of hint and text.
				String hint = String.valueOf(field.getHint());
				EditText editText4 = field.getEditText();
				jsonFiles.add(new JSONData(hint, String.valueOf(editText4 == null ? null : editText4.getText())));
			}
			PlaceOrder placeOrder = activity.placeOrder;
			String jsonList = new Gson().toJson(activity.jsonFiles);
			// The field list is stored on placeOrder before placeOrder itself is serialised below,
			// so it travels inside the formobj part.
			placeOrder.setJSONData(jsonList);
			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
			// FORM gives the body the multipart/form-data content type.
			bodyBuilder.setType(MultipartBody.FORM);
			String placeOrderJson = new Gson().toJson(activity.placeOrder);
			bodyBuilder.addFormDataPart("formobj", placeOrderJson);
			PreferencesStore preferences = PreferencesStore.INSTANCE;
			// The username and password come from the shared PreferencesStore instance and are
			// sent as form fields next to the order JSON.
			bodyBuilder.addFormDataPart("username", preferences.getUsername());
			bodyBuilder.addFormDataPart("password", preferences.getPassword());
			for (ImageData imageData : activity.imageFiles) {
				Uri uri = imageData.getUri();
				// Each image Uri is resolved to a file path through ExtKt.getFilePath; the part is
				// named by the image's tag and carries the file's own name.
				String path = uri == null ? null : ExtKt.getFilePath(activity, uri);
				File file = new File(path);
				String tag = imageData.getTag();
				String name = file.getName();
				MediaType.Companion mediaTypeCompanion = MediaType.Companion;
				// Every image is sent with the generic octet-stream media type, whatever its real
				// format.
				MediaType mediaType = mediaTypeCompanion.get("application/octet-stream");
				RequestBody fileBody = RequestBody.Companion.create(file, mediaType);
				bodyBuilder.addPart(MultipartBody.Part.createFormData(tag, name, fileBody));
			}
			MultipartBody body = bodyBuilder.build();
			// The request runs on the IO scheduler and its results arrive on the main thread, so
			// the handlers can update views. Progress is shown on subscribe and hidden in
			// doFinally after success, error or disposal.
			Disposable disposable = ApiHolder.INSTANCE.getApiService().placeOrder(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new OperatorProgressConsumer(activity)).doFinally(new OperatorHideProgressTask(activity)).subscribe(new OperatorResponseHandler(activity), new OperatorErrorConsumer(activity));
			// Adding the subscription to the activity's composite disposable lets it be disposed
			// together with the activity's other subscriptions.
			activity.getCompositeDisposable().add(disposable);
		}
	}
}
