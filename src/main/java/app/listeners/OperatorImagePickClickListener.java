package app.listeners;

import android.os.Environment;
import android.view.View;

import com.elmelin.utility.activities.OperatorActivity;
import com.elmelin.utility.models.FilesConfig;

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
        // Set before the picker launches. Each click overwrites the key left by any earlier pick.
        operatorActivity.currentFileTag = filesConfig.getKeyName();
        // configure the image picker, save into the app's pictures folder and launch it
        h.g.b.a.b pickerBuilder = new h.g.b.a.b(operatorActivity);
        pickerBuilder.c = true;
        pickerBuilder.a(1024);
        pickerBuilder.d = 1080;
        pickerBuilder.e = 1080;
        // getExternalFilesDir may return null when shared storage is unavailable, but this code
        // expects a directory to pass on.
        File externalFilesDir = operatorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pickerBuilder.b(externalFilesDir);
        pickerBuilder.c(101);
    }
}
