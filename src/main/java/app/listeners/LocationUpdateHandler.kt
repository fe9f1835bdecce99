/*
 * Handles a location update on the login screen. The coordinates are stored as
 * "latitude,longitude" in activity.deviceId and in the LOCATION preference, and then
 * permissionHelper is stopped.
 */
package app.listeners

import android.location.Location
import com.elmelin.utility.activities.LoginActivity
import app.session.PreferencesStore

class LocationUpdateHandler(private val activity: LoginActivity) : (Location) -> Unit {

    override operator fun invoke(location: Location) {
        // Example: latitude 12.5 and longitude 77.1 give "12.5,77.1".
        activity.deviceId = "${location.latitude},${location.longitude}"
        PreferencesStore.getSharedPreferences().edit().putString("LOCATION", activity.deviceId).apply()
        // Once a location is stored the tracker's updates stop.
        if (activity.deviceId.isNotEmpty()) {
            activity.permissionHelper.stop()
        }
    }
}
