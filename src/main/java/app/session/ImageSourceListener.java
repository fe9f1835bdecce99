/*
 * Forwards a fixed image source, chosen by kind, to a result listener and then dismisses the
 * dialog that offered the choice.
 */
package app.session;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

public final class ImageSourceListener implements View.OnClickListener
{
    public final int kind;
    /**
     * Must be a ResultListener of ImageProvider, and dialog must be an AlertDialog, or the casts
     * in onClick fail.
     */
    public final Object picker;
    public final Object dialog;
    public ImageSourceListener(int kind, Object picker, Object dialog)
    {
        this.kind = kind;
        this.picker = picker;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view)
    {
        // 0 picks the camera, 1 the gallery
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ResultListener<ImageProvider>) picker).onResult(ImageProvider.GALLERY);
            ((AlertDialog) dialog).dismiss();
            // Returning here keeps the gallery branch from falling through to the camera result
            // below.
            return;
        }
        ((ResultListener<ImageProvider>) picker).onResult(ImageProvider.CAMERA);
        ((AlertDialog) dialog).dismiss();
    }
}
