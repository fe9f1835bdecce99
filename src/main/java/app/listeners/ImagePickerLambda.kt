/*
 * Acts on a picker choice for one form field. Choice 1 starts a camera capture into a new content
 * URI, and choice 2 opens the file picker for any MIME type. The value must be an Int, otherwise
 * the cast throws ClassCastException; any Int other than 1 or 2 does nothing.
 */
package app.listeners

import androidx.constraintlayout.widget.ConstraintLayout
import com.elmelin.utility.activities.CreateFormActivity

/***
 * A listener which handle image picking
 */
class ImagePickerLambda(private val activity: CreateFormActivity, private val imageExtensions: List<String>, private val index: Int, private val layout: ConstraintLayout) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val activity = activity
        val imageExtensions = imageExtensions
        val index = index
        val layout = layout
        when (value as Int) {
            1 -> {
                val takePictureLauncher = activity.takePictureLauncher
                // The file name joins the current time in milliseconds with the first extension,
                // so imageExtensions must not be empty or this throws.
                val contentUri = activity.getContentUri("tmp_image_" + System.currentTimeMillis() + "." + imageExtensions[0])
                // The callback is set before launch so the capture result is routed to this
                // field's layout and index.
                takePictureLauncher.callback = FilePickResultHandler(activity, layout, index)
                takePictureLauncher.launcher.launch(contentUri, null)
            }
            2 -> {
                // The index is stored first so the picked file can later be matched to this field.
                activity.selectedIndex = index
                activity.filePickerLauncher.launch(arrayOf("*/*"), null)
            }
        }
    }
}
