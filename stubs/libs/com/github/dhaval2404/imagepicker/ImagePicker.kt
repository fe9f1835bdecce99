/*
 * Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404:imagepicker, JitPack only),
 * which the package registry does not serve. It keeps what the app uses:
 * ImagePicker.with(activity).crop().compress(kb).maxResultSize(w, h).saveDir(dir).start(requestCode).
 * start asks camera or gallery, takes the picture (a camera preview or an image from the content
 * picker), scales it into maxResultSize, re-encodes it as JPEG until it fits into compress kB, saves
 * it in saveDir and sends the activity's onActivityResult(requestCode, RESULT_OK, data) with data
 * holding the file Uri. Cancelling sends RESULT_CANCELED; a failure sends RESULT_ERROR with the
 * message in "extra.error". The stand-in has no crop screen: crop() is accepted and the whole
 * picture is kept.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class ImagePicker {

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private var crop = false
        private var maxSizeKb = 0L
        private var maxWidth = 0
        private var maxHeight = 0
        private var saveDir: File? = null
        private var requestCode = 0

        fun crop(): Builder = apply { crop = true }

        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize.toLong() }

        fun maxResultSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        fun saveDir(file: File): Builder = apply { saveDir = file }

        fun start(reqCode: Int) {
            requestCode = reqCode
            var chosen = false
            val dialog = AlertDialog.Builder(activity)
                .setTitle("Pick image")
                .setItems(arrayOf("Camera", "Gallery")) { _, which ->
                    chosen = true
                    choiceListener.onResult(if (which == 0) ImageProvider.CAMERA else ImageProvider.GALLERY)
                }
                .create()
            dialog.setOnDismissListener { if (!chosen) deliver(Activity.RESULT_CANCELED, Intent()) }
            dialog.show()
        }

        private val choiceListener = object : ResultListener<ImageProvider> {
            override fun onResult(t: ImageProvider?) {
                when (t) {
                    ImageProvider.CAMERA -> launch(ActivityResultContracts.TakePicturePreview(), null) { bitmap ->
                        if (bitmap == null) deliver(Activity.RESULT_CANCELED, Intent()) else finish { bitmap }
                    }
                    ImageProvider.GALLERY -> launch(ActivityResultContracts.GetContent(), "image/*") { uri ->
                        if (uri == null) deliver(Activity.RESULT_CANCELED, Intent()) else finish { decode(uri) }
                    }
                    null -> deliver(Activity.RESULT_CANCELED, Intent())
                }
            }
        }

        // A one-time registration, removed again as soon as the picture (or nothing) comes back.
        private fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
            val registry = (activity as ComponentActivity).activityResultRegistry
            var launcher: ActivityResultLauncher<I>? = null
            launcher = registry.register("ImagePicker#$requestCode#${System.nanoTime()}", contract) { result ->
                launcher?.unregister()
                onResult(result)
            }
            launcher.launch(input)
        }

        private fun finish(picture: () -> Bitmap) {
            try {
                val file = save(scale(picture()))
                deliver(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            } catch (e: Exception) {
                deliver(RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, e.message ?: "Unknown Error!"))
            }
        }

        // Decodes at the smallest power-of-two reduction that still covers maxResultSize.
        private fun decode(uri: Uri): Bitmap {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            if (maxWidth > 0 && maxHeight > 0) {
                while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            return activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: throw IOException("The picked file is not an image")
        }

        private fun scale(bitmap: Bitmap): Bitmap {
            if (maxWidth <= 0 || maxHeight <= 0 || (bitmap.width <= maxWidth && bitmap.height <= maxHeight)) return bitmap
            val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            return Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true
            )
        }

        // JPEG quality drops in steps of 10 until the file fits into maxSizeKb (0 = no limit).
        private fun save(bitmap: Bitmap): File {
            val dir = saveDir ?: activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
            if (!dir.exists() && !dir.mkdirs()) throw IOException("Cannot create $dir")
            var quality = 100
            var bytes: ByteArray
            do {
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                bytes = out.toByteArray()
                quality -= 10
            } while (maxSizeKb > 0 && bytes.size > maxSizeKb * 1024 && quality >= 10)
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
            file.writeBytes(bytes)
            return file
        }

        // Handed straight to the activity's onActivityResult with requestCode, as the library's result
        // screen would (a pending result from createPendingResult never arrives under Robolectric).
        private fun deliver(resultCode: Int, data: Intent) {
            Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, requestCode, resultCode, data)
        }
    }
}
