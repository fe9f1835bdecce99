/*
 * Validates a dynamic form and submits it as one multipart upload. On click it walks the
 * activity's requests in order, collecting each form value and, for type 2 fields, the chosen
 * file, and shows a missing field's error message in a snackbar. Only when no field failed does it
 * build the body from per-field JSON parts, file parts, the whole list as JSON and the stored
 * credentials. It then sends that body through the shared API while progress is shown.
 */
package app.listeners;

import io.reactivex.schedulers.Schedulers;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.CreateFormActivity;
import com.elmelin.utility.models.FormValue;
import com.elmelin.utility.models.ImageData;
import com.elmelin.utility.models.Request;
import com.elmelin.utility.utils.ExtKt;
import com.google.gson.Gson;
import app.session.PreferencesStore;
import app.network.api.ApiHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

public final class CreateFormSubmitClickListener implements View.OnClickListener {
    public final CreateFormActivity activity;

    public CreateFormSubmitClickListener(CreateFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<FormValue> formValues = new ArrayList<>();
        ArrayList<ImageData> images = new ArrayList<>();
        boolean hasError = false;
        // index moves in step with activity.requests, so getFormJsonItems().get(index) gives the
        // error message for the same field; this relies on both lists having the same order.
        int index = 0;
        // Validate every field: type 2 needs a file, types 1, 3, 4 and 5 need a value
        for (Request request : activity.requests) {
            formValues.add(request.getFormValue());
            int lblType = request.getFormValue().getLblType();
            if (lblType == 2) {
                if (request.getFilePath() == null) {
                    ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
                    ExtKt.showSnackbar(root, activity.getFormJsonItems().get(index).getLblErrorMsg());
                    // The loop does not stop on an error, so every field is still checked;
                    // hasError only blocks the upload afterward.
                    hasError = true;
                } else {
                    // The part name is "File_" plus the field name, so a field named photo uploads
                    // as File_photo.
                    images.add(new ImageData("File_" + request.getFormValue().getLblName(), request.getFilePath()));
                }
            } else if (lblType == 1 || lblType == 3 || lblType == 4 || lblType == 5) {
                if (request.getFormValue().getLblValue().length() == 0) {
                    ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
                    ExtKt.showSnackbar(root, activity.getFormJsonItems().get(index).getLblErrorMsg());
                    hasError = true;
                }
            }
            request.getFormValue().toJsonTree().toString();
            index++;
        }
        if (!hasError) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (FormValue value : formValues) {
                String lblName = value.getLblName();
                String json = new Gson().toJson(value);
                // Each field goes in as its own part named after the field, holding that field's
                // FormValue serialized by Gson.
                builder.addFormDataPart(lblName, json);
            }
            for (ImageData data : images) {
                Uri uri = data.getUri();
                // The stored Uri is resolved to a filesystem path through ExtKt.getRealPath before
                // it is read as a File.
                String path = uri == null ? null : ExtKt.getRealPath(activity, uri);
                File file = new File(path);
                String tag = data.getTag();
                String name = file.getName();
                MediaType mediaType = MediaType.parse("application/octet-stream");
                // Files are sent as generic binary, whatever their real type.
                RequestBody body = RequestBody.create(file, mediaType);
                builder.addPart(MultipartBody.Part.createFormData(tag, name, body));
            }
            // Besides the per-field parts, the whole list is sent again as one JSON array under
            // json_string.
            String json = new Gson().toJson(formValues);
            builder.addFormDataPart("json_string", json);
            // form_id is taken from the first field's form name.
            builder.addFormDataPart("form_id", formValues.get(0).getFormName());
            builder.addFormDataPart("username", PreferencesStore.getUsername());
            builder.addFormDataPart("password", PreferencesStore.getPassword());
            MultipartBody requestBody = builder.build();
            // When offline the validated form is not sent and the click ends here.
            if (ExtKt.isOnline(activity, true)) {
                // Work runs on the IO scheduler with results on the main thread; progress shows on
                // subscribe and is hidden in doFinally, so it goes away on success, error or
                // disposal.
                Disposable disposable = ApiHolder.INSTANCE.getApi().submitKyc(requestBody).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new CreateFormProgressConsumer(activity))
                        .doFinally(new CreateFormHideProgressAction(activity))
                        .subscribe(new KycStatusObserver(activity), new CreateFormErrorConsumer(activity));
                // Adding the Disposable to the activity's composite lets the upload be cancelled
                // with the activity's other subscriptions.
                activity.getCompositeDisposable().add(disposable);
            }
        }
    }
}
