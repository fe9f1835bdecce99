/*
 * Acts as the permission callback that LocationTrackerImpl passes to the permission requester.
 * When granted, it installs a fresh update callback on the tracker and registers it with the
 * tracker's fused client, using the request that start built.
 */
package app.location.tracker.impl

import android.content.pm.PackageManager
import android.os.Looper
import app.permission.model.PermissionResult

// Starts location updates once every requested permission has been granted.
internal class LocationPermissionGrantHandler(private val owner: LocationTrackerImpl) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        // An empty results map passes this check, because all on an empty collection is true.
        if (result.results.all { it.value == PackageManager.PERMISSION_GRANTED }.not()) {
            return
        }

        owner.locationCallback = LocationUpdateCallback(owner)

        // Does nothing if there is no client. The !! values are set because start assigns the
        // request and the line above assigns the callback.
        owner.fusedLocationClient?.let {
            it.requestLocationUpdates(
                owner.locationRequest!!,
                owner.locationCallback!!,
                Looper.myLooper()
            )
        }
    }
}
