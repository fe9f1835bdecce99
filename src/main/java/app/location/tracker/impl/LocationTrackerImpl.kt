/*
 * Runs location tracking as three asynchronous steps. First, start builds a request from the
 * config and checks the device location settings. Next, a successful check asks for fine and
 * coarse location permissions. Finally, the grant handler registers LocationUpdateCallback with
 * the fused client. The internal fields are shared state that those two helper classes read and
 * write, so start must run before either of them.
 */
package app.location.tracker.impl

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.location.Location
import app.location.tracker.LocationTracker
import app.location.tracker.config.LocationTrackerConfig
import app.permission.PermissionRequester
import app.permission.impl.PermissionRequesterImpl
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

internal class LocationTrackerImpl : LocationTracker {

    /**
     * This is a singleton, so any other request made through it overwrites its stored callback and
     * request code.
     */
    private val permissionRequester: PermissionRequester = PermissionRequesterImpl

    // LOCATION
    internal var fusedLocationClient: FusedLocationProviderClient? = null
    internal var locationRequest: LocationRequest? = null
    internal var locationCallback: LocationCallback? = null
    internal var onLocationChange: ((Location) -> Unit)? = null
    /**
     * Holds the last location passed to onLocationChange. It survives stop and start, so after a
     * restart a first update identical to it is not forwarded.
     */
    internal var lastLocation: Location? = null

    /**
     * Does nothing until a grant has installed a callback. The fields are not cleared, so a later
     * start reuses the same client.
     */
    @SuppressLint("MissingPermission")
    override fun stop() {
        // LOCATION
        val locationCallback = this.locationCallback
        val fusedLocationClient = this.fusedLocationClient
        if (locationCallback != null && fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    @SuppressLint("MissingPermission")
    override fun start(
        activity: Activity,
        config: LocationTrackerConfig,
        onLocationChange: (Location) -> Unit
    ) {
        this.onLocationChange = onLocationChange

        // LOCATION
        if (fusedLocationClient == null) {
            // Created once and then reused by every later start.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        }

        // Rebuilt on every start so new config values take effect; LocationPermissionGrantHandler
        // later reads this field with !!.
        locationRequest = LocationRequest.create().apply {
            interval = config.interval
            fastestInterval = config.fastestInterval
            priority = config.priority
        }

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest!!)

        LocationServices.getSettingsClient(activity)
            .checkLocationSettings(builder.build())
            .addOnSuccessListener {
                // No rationales are passed, so missing permissions go straight to the system
                // dialog. If both permissions are already granted, the handler runs at once.
                // Otherwise updates begin only after the host forwards the system result to
                // onRequestPermissionsResult, which accepts only code 345.
                permissionRequester.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    LocationPermissionGrantHandler(
                        this,
                    ),
                    requestCode = PERMISSION_REQUEST_CODE
                )
            }
            .addOnFailureListener { exception ->
                try {
                    (exception as? ResolvableApiException)?.let {
                        // Shows the system dialog for changing location settings. This method does
                        // not call start again afterwards, a send failure is swallowed below, and
                        // non-resolvable failures are ignored.
                        it.startResolutionForResult(activity, LOCATION_SETTINGS_REQUEST_CODE)
                    }
                } catch (ignore: IntentSender.SendIntentException) {
                }
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean? {
        // Returns true when the code matches the stored one (345 after start) and the callback was
        // invoked; otherwise returns false.
        return permissionRequester.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 345
        private const val LOCATION_SETTINGS_REQUEST_CODE = 234
    }
}
