package app.permission

import android.app.Activity
import app.permission.model.PermissionRationale
import app.permission.model.PermissionResult

interface PermissionRequester {
    fun requestPermissions(
        activity: Activity,
        permissions: Array<out String>,
        callback: ((PermissionResult) -> Unit)? = null,
        rationale: PermissionRationale? = null,
        deniedRationale: PermissionRationale? = null,
        requestCode: Int? = null
    ): Boolean

    /**
     * Call this from the activity's permission-result hook. A non-false result means requestCode
     * matched the last request made here.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean?
}
