/*
 * Chooses how a form's file field is filled when it is tapped. If the field allows jpg, jpeg or
 * png and camera permission is granted, a dialog offers camera or gallery. Both of those options
 * go through an ImagePickerLambda limited to the allowed image types. In every other case the
 * field position is stored on the activity and the system picker opens for any file type.
 */
package app.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.models.FormJsonItem
import java.util.Locale
import kotlin.jvm.internal.Ref

class FileAttachClickListener(private val formItem: FormJsonItem, private val activity: CreateFormActivity,
                              private val position:Int, private val container: ConstraintLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Example: "PDF,JPG,png" becomes ["pdf","jpg","png"] and then ["jpg","png"]. The split
        // does not trim spaces, so " jpg" in "pdf, jpg" does not match.
        val allowedFiles = formItem.lblAllowFile.lowercase(Locale.ROOT).split(",").intersect(listOf("jpg", "jpeg", "png")).toList()
        if (allowedFiles.isNotEmpty()) { //only images
            // all() is true only if every permission in the array is granted; here the array holds
            // just the camera permission.
            val hasCameraPerm = arrayOf(Manifest.permission.CAMERA).all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            if (hasCameraPerm) {
                // The dialog is created after its listeners, so they read it through the dialog ref
                // once it is assigned below.
                val dialog = Ref.ObjectRef<AlertDialog>()
                val pickerLambda = ImagePickerLambda(activity, allowedFiles, position, container)
                val builder = AlertDialog.Builder(activity)
                val dialogView = View.inflate(activity, R.layout.dialog_file_option,null)
                builder.setView(dialogView)
                val createFormSelectionClickListener = CreateFormSelectionClickListener(pickerLambda, dialog)
                dialogView.findViewById<LinearLayout>(R.id.llCameraPick).setOnClickListener(createFormSelectionClickListener)
                val selectionDismissClickListener = SelectionDismissClickListener(pickerLambda, dialog)
                dialogView.findViewById<LinearLayout>(R.id.llGalleryPick).setOnClickListener(selectionDismissClickListener)
                // The dialog is assigned to the ref before show(), so a click on either option
                // always finds it set.
                val mDialog = builder.create()
                dialog.element = mDialog
                mDialog.show()
                // Returning here keeps the generic file picker from also opening.
                return
            }
        }
        //any file, also when the camera permission is missing
        activity.selectedIndex = position
        activity.filePickerLauncher.launch(arrayOf("*/*"))
    }
}
