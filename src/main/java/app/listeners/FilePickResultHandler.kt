/*
 * Handles the result of picking a file for one row of a dynamic form. If the result's Boolean is
 * true, the picked Uri is copied into the cache through FileUtils. The row's text then shows the
 * file name and its select button turns green with the label "Selected". The copied Uri is stored
 * in activity.requests[index].filePath. A false flag leaves the row and the request unchanged.
 */
package app.listeners

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.utils.circleNames
import com.elmelin.utility.utils.getColorStateListCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.session.FileUtils

class FilePickResultHandler(private val activity: CreateFormActivity, private val layout:ConstraintLayout, private val index:Int) : ResultSource.OnResultListener<Any> {
    override fun onResult(response: Any) {
        val it = response as Pair<Boolean,Uri>
        if(it.first){
            it.second.toString()
            val circleNames: ArrayList<String> = circleNames
            val fileUri = it.second
            // The cached copy's Uri, not the original pick, is what is shown and stored below.
            val copiedFileUri = FileUtils.copyUriToCache(activity,fileUri)
            val pathURI:String = copiedFileUri.toString()
            val extension = pathURI.substring(pathURI.lastIndexOf(".") + 1)
            // The name is the text after the last '/', e.g. ".../cache/report.pdf" gives
            // "report.pdf".
            val name: String = copiedFileUri.toString().substring(
                copiedFileUri.toString().lastIndexOf("/") + 1
            )
            layout.findViewById<MaterialTextView>(R.id.tvFile).text = name
            layout.findViewById<MaterialButton>(R.id.btnSelect).text ="Selected"
            layout.findViewById<MaterialButton>(R.id.btnSelect).backgroundTintList = activity.getColorStateListCompat(R.color.colorGreen)
            // index must be a valid position in activity.requests, or this throws.
            activity.requests[index].filePath=copiedFileUri
        }
    }
}
