/*
 * Copies the content behind a Uri into the app's external cache directory and returns a file Uri
 * for the copy. getExtension maps the resolver's MIME type to a file extension. copyUriToCache
 * names the copy after the provider's display name and uses getExtension to add an extension to
 * names without a dot, or to build temp_file plus an extension when there is no usable name.
 */
package app.session

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    fun getExtension(context: Context, uri: Uri?): String? {
        val mime = uri?.let { context.contentResolver.getType(it) }
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
    }

    // Copies the content behind the uri into a file in the external cache dir
    fun copyUriToCache(context: Context, uri: Uri?): Uri {
        val returnCursor = uri?.let {
            context.contentResolver.query(it, arrayOf(
                OpenableColumns.DISPLAY_NAME), null, null, null)
        }
        var name: String? = if (returnCursor != null && returnCursor.moveToFirst()) {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if(nameIndex != -1) {
                // Keeps only the part after the last '/' and rejects "", "." and "..", so the file
                // always lands directly in the cache directory; for example "photos/a.jpg" becomes
                // "a.jpg".
                returnCursor.getString(nameIndex)
                    ?.substringAfterLast('/')
                    ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            } else null
        } else null
        returnCursor?.close()

        if(name == null) {
            val extension = getExtension(context, uri)
            // Example: with no name and MIME type image/jpeg this gives "temp_file.jpg"; with an
            // unknown type it gives just "temp_file".
            name = "temp_file${extension?.run { ".$extension"} ?: ""}"
        } else if(!name.contains(".")) {
            val extension = getExtension(context, uri)
            name = "$name${extension?.run { ".$extension"} ?: ""}"
        }
        val file = File(context.externalCacheDir, name)

        // createNewFile returns false when the file already exists, and the stream below then
        // truncates it, so a copy with the same name replaces the earlier one.
        file.createNewFile()


        FileOutputStream(file).use { fileOutputStream ->
            if(uri != null)
                context.contentResolver.openInputStream(uri).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var size: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((inputStream!!.read(buffer, 0, 1024)).also { size = it } != -1) {
                        fileOutputStream.write(buffer, 0, size)
                    }
                    fileOutputStream.flush()
                }
        }

        return Uri.fromFile(file)
    }
}
