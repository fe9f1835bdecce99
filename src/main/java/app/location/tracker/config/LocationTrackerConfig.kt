/*
 * Holds the update intervals in milliseconds and the priority used to build each location request.
 */
package app.location.tracker.config

import com.google.android.gms.location.LocationRequest

data class LocationTrackerConfig(
    val interval: Long = 10_000L,
    val fastestInterval: Long = 5_000L,
    val priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
)
