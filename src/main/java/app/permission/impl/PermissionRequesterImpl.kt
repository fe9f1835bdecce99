/*
 * Keeps one pending permission request in singleton state. requestPermissions stores the callback
 * and code, then either reports an immediate grant, shows a rationale dialog, or asks the system.
 * onRequestPermissionsResult later matches the system answer against the stored code and gives the
 * stored callback a permission-to-result map. A new request replaces any earlier pending one.
 */
package app.permission.impl

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.elmelin.utility.R
import app.permission.PermissionRequester
import app.permission.model.PermissionRationale
import app.permission.model.PermissionResult

internal object PermissionRequesterImpl : PermissionRequester {

    /**
     * Defaults to 8102 and is reset to 8102 whenever a caller passes no code.
     */
    private var requestCode: Int = 8102
    private var callback: ((PermissionResult) -> Unit)? = null

    override fun requestPermissions(
        activity: Activity,
        permissions: Array<out String>,
        callback: ((PermissionResult) -> Unit)?,
        rationale: PermissionRationale?,
        deniedRationale: PermissionRationale?,
        requestCode: Int?,
    ): Boolean {
        // Runtime permission checks exist only from API 23; on older versions the else branch
        // reports everything as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.callback = callback
            this.requestCode = requestCode ?: 8102
            // Only the permissions still missing decide the path. If none are missing, the
            // callback runs synchronously and true is returned.
            val nonGrantedPermissions =
                permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
            return if (nonGrantedPermissions.isNotEmpty()) {
                // Permission has already been denied by the user
                if (nonGrantedPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } && deniedRationale != null) {
                    // Reached when the system advises a rationale for at least one missing
                    // permission and a deniedRationale was given; false is returned afterwards.
                    showRationaleDialog(
                        activity,
                        deniedRationale,
                        nonGrantedPermissions.toTypedArray(),
                        this.requestCode
                    )

                } else {
                    // Request permissions
                    if (nonGrantedPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } || rationale == null) {
                        // Reached when a rationale is advised but no deniedRationale was given, or
                        // when no rationale was given at all. The full requested array is sent,
                        // not only the missing permissions, and false is returned.
                        ActivityCompat.requestPermissions(activity, permissions, this.requestCode)
                    } else {
                        // Reached only when the system advises no rationale yet and a rationale
                        // was supplied; this path returns true.
                        showRationaleDialog(
                            activity,
                            rationale,
                            nonGrantedPermissions.toTypedArray(),
                            this.requestCode
                        )
                        return true
                    }

                }
                false
            } else {
                // Permission already granted
                callback?.`invoke`(
                    PermissionResult(
                        results = mutableMapOf<String, Int>().apply {
                            // Marks every requested permission as granted, keyed by name, so
                            // duplicate names collapse into one entry.
                            permissions.forEach { permission ->
                                put(permission, PackageManager.PERMISSION_GRANTED)
                            }
                        },
                        requestCode = this.requestCode
                    )
                )
                true
            }
        } else {
            // Uses the stored code, which this branch does not update from the argument.
            callback?.`invoke`(
                PermissionResult(
                    results = mutableMapOf<String, Int>().apply {
                        permissions.forEach { permission ->
                            put(permission, PackageManager.PERMISSION_GRANTED)
                        }
                    },
                    requestCode = this.requestCode
                )
            )
            return true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean? {
        // A result with any other code returns false and leaves the callback untouched.
        // LocationTrackerImpl's code 345 matches only while its request is the stored one.
        return if (requestCode == this.requestCode) {
            if (grantResults.isEmpty()) {
                callback?.`invoke`(
                    PermissionResult(
                        results = mutableMapOf<String, Int>().apply {
                            // Pairs each permission with the grant result at the same index;
                            // LocationPermissionGrantHandler checks this map.
                            permissions.forEachIndexed { index, permission ->
                                put(permission, grantResults[index])
                            }
                        },
                        requestCode = requestCode
                    )
                )
                true
            } else {
                callback?.`invoke`(
                    PermissionResult(
                        results = mutableMapOf<String, Int>().apply {
                            permissions.forEachIndexed { index, permission ->
                                put(permission, grantResults[index])
                            }
                        },
                        requestCode = requestCode
                    )
                )
                true
            }
        } else {
            false
        }
    }

    /**
     * okOnly defaults to true, so callers here get a single positive button. Title and message come
     * from the given rationale.
     */
    private fun showRationaleDialog(
        activity: Activity,
        rationale: PermissionRationale,
        permissions: Array<String>,
        requestCode: Int,
        okOnly: Boolean = true,
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.apply {
            setTitle(rationale.title)
            setMessage(rationale.message)
            // With okOnly true, the single button uses the ok text and passes 0 to
            // PermissionRequestListener; otherwise a grant button passes 1.
            if (okOnly) {
                setPositiveButton(
                    activity.getString(R.string.permission_request_explanation_btn_ok_text),
                    PermissionRequestListener(
                        0,
                        requestCode,
                        activity,
                        permissions
                    )
                )
            } else {
                setPositiveButton(
                    activity.getString(R.string.permission_request_explanation_btn_grant_text),
                    PermissionRequestListener(
                        1,
                        requestCode,
                        activity,
                        permissions
                    )
                )
                // With a null listener, the deny button only dismisses the dialog and requests
                // nothing.
                setNegativeButton(
                    activity.getString(R.string.permission_request_explanation_btn_deny_text),
                    null
                )
            }
        }
        builder.create().show()
    }
}
