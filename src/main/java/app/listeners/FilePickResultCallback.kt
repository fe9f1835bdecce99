package app.listeners

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity

/**
 * Receives the document picked for the file row at activity.selectedIndex and hands it to that
 * row's FilePickResultHandler. A cancelled pick (null) changes nothing.
 */
class FilePickResultCallback(private val activity: CreateFormActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        // Rows are added to llContainer in the order of the requests, so the index finds the row.
        val index = activity.selectedIndex
        val layout = activity.findViewById<LinearLayoutCompat>(R.id.llContainer).getChildAt(index) as ConstraintLayout
        FilePickResultHandler(activity, layout, index).onResult(Pair(result != null, result))
    }
}
