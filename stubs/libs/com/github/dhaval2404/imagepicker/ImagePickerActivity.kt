/*
 * Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404:imagepicker, JitPack only),
 * which the package registry does not serve: the picker screen that ImagePicker.Builder.start opens.
 * It asks camera or gallery, takes the picture through its own result registry (a camera preview or
 * an image from the content picker), scales it into the max result size, re-encodes it as JPEG until
 * it fits into the compress size, saves it in the save directory and answers its caller once.
 */
package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class ImagePickerActivity : AppCompatActivity() {

    private val maxSizeKb by lazy { intent.getLongExtra(ImagePicker.EXTRA_MAX_SIZE, 0L) }
    private val maxWidth by lazy { intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0) }
    private val maxHeight by lazy { intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0) }

    private val camera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap == null) answer(RESULT_CANCELED, Intent()) else answerWith { bitmap }
    }

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) answer(RESULT_CANCELED, Intent()) else answerWith { decode(uri) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the choice was made already and its result comes through the registry.
        if (savedInstanceState != null) return
        var chosen = false
        AlertDialog.Builder(this)
            .setTitle("Pick image")
            .setItems(arrayOf("Camera", "Gallery")) { _, which ->
                chosen = true
                if (which == 0) camera.launch(null) else gallery.launch("image/*")
            }
            .setOnDismissListener { if (!chosen) answer(RESULT_CANCELED, Intent()) }
            .show()
    }

    private fun answerWith(picture: () -> Bitmap) {
        try {
            answer(RESULT_OK, Intent().setData(Uri.fromFile(save(scale(picture())))))
        } catch (e: Exception) {
            answer(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.message ?: "Unknown Error!"))
        }
    }

    private fun answer(resultCode: Int, data: Intent) {
        setResult(resultCode, data)
        finish()
    }

    // Decodes at the smallest power-of-two reduction that still covers the max result size.
    private fun decode(uri: Uri): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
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
        val dir = intent.getStringExtra(ImagePicker.EXTRA_SAVE_DIRECTORY)?.let(::File)
            ?: getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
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
}
