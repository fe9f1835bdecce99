/*
 * Defines the location tracking contract: start with an activity, a config and a listener, stop
 * updates, and pass in permission results, getting back a nullable "handled" flag.
 */
package app.location.tracker

import android.app.Activity
import android.location.Location
import app.location.tracker.config.LocationTrackerConfig

interface LocationTracker {
    fun start(activity: Activity, config: LocationTrackerConfig, onLocationChange: (Location) -> Unit)

    fun stop()

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean?
}
