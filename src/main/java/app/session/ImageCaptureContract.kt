/*
 * Opens the camera app to write a photo to a Uri supplied by the caller, then reports whether it
 * succeeded, paired with that Uri.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class ImageCaptureContract: ActivityResultContract<Uri, Pair<Boolean, Uri?>>() {
    // Null when the result reaches a contract made anew after the screen was recreated.
    private var imageUri: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        // parseResult ignores the returned intent, so the Uri given to the camera is kept here to
        // pair with the result code.
        imageUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> {
        val success = (resultCode == Activity.RESULT_OK)
        return success to imageUri
    }

    /**
     * Returning null means the camera activity is always launched and there is never an immediate
     * result.
     */
    override fun getSynchronousResult(context: Context, input: Uri): ActivityResultContract.SynchronousResult<Pair<Boolean, Uri?>>? = null
}
