/*
 * Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404:imagepicker, JitPack only),
 * which the package registry does not serve. It keeps what the app uses:
 * ImagePicker.with(activity).crop().compress(kb).maxResultSize(w, h).saveDir(dir).start(requestCode).
 * start opens the picker screen (ImagePickerActivity) for a result under requestCode; the caller's
 * onActivityResult gets one answer: RESULT_OK with the saved file's Uri, RESULT_CANCELED, or
 * RESULT_ERROR with the message in "extra.error". The stand-in has no crop screen: crop() is
 * accepted and the whole picture is kept.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import java.io.File

class ImagePicker {

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"
        internal const val EXTRA_MAX_SIZE = "extra.image_max_size"
        internal const val EXTRA_MAX_WIDTH = "extra.max_width"
        internal const val EXTRA_MAX_HEIGHT = "extra.max_height"
        internal const val EXTRA_SAVE_DIRECTORY = "extra.save_directory"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private var maxSizeKb = 0L
        private var maxWidth = 0
        private var maxHeight = 0
        private var saveDir: File? = null

        fun crop(): Builder = this

        fun compress(maxSize: Int): Builder = apply { maxSizeKb = maxSize.toLong() }

        fun maxResultSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        fun saveDir(file: File): Builder = apply { saveDir = file }

        fun start(reqCode: Int) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
                .putExtra(EXTRA_MAX_SIZE, maxSizeKb)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                .putExtra(EXTRA_SAVE_DIRECTORY, saveDir?.absolutePath)
            activity.startActivityForResult(intent, reqCode)
        }
    }
}
