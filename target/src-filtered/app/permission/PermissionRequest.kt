package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.impl.PermissionRequesterImpl

/**
 * One group of permissions under one request code, as BaseActivity asks for it: check() tells the
 * state (and asks at once the first time), request() asks through PermissionRequester, result()
 * reads the answer that comes back under the request code.
 */
class PermissionRequest(
    private val requestCode: Int,
    private val permissions: Array<String>,
    private val requester: PermissionRequester = PermissionRequesterImpl
) {

    fun check(activity: Activity): Int = when {
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED } -> GRANTED
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> RATIONALE
        else -> {
            request(activity)
            REQUESTED
        }
    }

    fun request(activity: Activity) {
        requester.requestPermissions(activity, permissions, requestCode = requestCode)
    }

    fun result(activity: Activity, grantResults: IntArray): Int = when {
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> GRANTED
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> RATIONALE
        else -> SETTINGS
    }

    companion object {
        const val GRANTED = 0
        const val RATIONALE = 1
        const val SETTINGS = 2
        const val REQUESTED = 3
    }
}
