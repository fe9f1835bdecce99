/*
 * Receives location batches from the fused client and compares each location with the tracker's
 * lastLocation. Because lastLocation is updated after each forward, later items in the same batch
 * are compared against the newest reported location.
 */
package app.location.tracker.impl

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

// Forwards only locations whose position or accuracy differs from the last reported one.
internal class LocationUpdateCallback(private val tracker: LocationTrackerImpl) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        if (result != null) {
            // While lastLocation is null every comparison is true, so the first location is always
            // forwarded. For example, if the last location is 1.0, 2.0 with accuracy 5, a new 1.0,
            // 2.0 with accuracy 3 is forwarded, but the same three values are dropped.
            result.locations.forEach { location ->
                if (
                    location.latitude != tracker.lastLocation?.latitude ||
                    location.longitude != tracker.lastLocation?.longitude ||
                    location.accuracy != tracker.lastLocation?.accuracy
                ) {
                    tracker.onLocationChange?.`invoke`(location)
                    tracker.lastLocation = location
                }
            }
        }
    }
}
