/*
 * Click listener that starts an image pick for one file field of the operator screen. It records
 * that field's key name on the activity, then launches the image picker with cropping, a
 * compression limit, a 1080 by 1080 size cap, and the app's external pictures folder as the save
 * location.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;

import com.elmelin.utility.activities.OperatorActivity;
import com.elmelin.utility.models.FilesConfig;
import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.File;


public final class OperatorImagePickClickListener implements View.OnClickListener {
    public final OperatorActivity activity;
    public final FilesConfig params;

    public OperatorImagePickClickListener(OperatorActivity operatorActivity, FilesConfig filesConfig) {
        this.activity = operatorActivity;
        this.params = filesConfig;
    }

    @Override
    public final void onClick(View view) {
        OperatorActivity operatorActivity = this.activity;
        FilesConfig filesConfig = this.params;
        // The key is kept on the activity because the picked image arrives after this method
        // returns; a later click on another field overwrites it.
        operatorActivity.currentFileTag = filesConfig.getKeyName();
        // configure the image picker, save into the app's pictures folder and launch it
        ImagePicker.Builder pickerBuilder = ImagePicker.with(operatorActivity);
        pickerBuilder.crop();
        pickerBuilder.compress(1024);
        pickerBuilder.maxResultSize(1080, 1080);
        File externalFilesDir = operatorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pickerBuilder.saveDir(externalFilesDir);
        pickerBuilder.start(101);
    }
}
