/*
 * Handles a click on a dialog button by requesting the runtime permissions stored at construction
 * and then closing the dialog. The which argument is never read, so every button sharing this
 * listener triggers the same request.
 */
package app.permission.impl;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestListener implements DialogInterface.OnClickListener
{
        public final int kind;
        /**
         * Passed unchanged to requestPermissions, and the activity's permission result callback
         * receives this same code to tell requests apart.
         */
        public final int requestCode;
        public final Object activity;
        /**
         * Must be a String array, and activity must be an Activity, or onClick fails with
         * ClassCastException.
         */
        public final Object permissions;

        public PermissionRequestListener(int kind, int requestCode, Object activity, Object permissions)
        {
            this.kind = kind;
            this.requestCode = requestCode;
            this.activity = activity;
            this.permissions = permissions;
        }
        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
            // Kinds 0 and 1 do the same thing: call ActivityCompat.requestPermissions with the stored values, then
            // dismiss. Other kinds throw NullPointerException.
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                ActivityCompat.requestPermissions((Activity) activity, (String[]) permissions, requestCode);
                dialog.dismiss();
                return;
            }
            ActivityCompat.requestPermissions((Activity) activity, (String[]) permissions, requestCode);
            dialog.dismiss();
        }
}
