package com.elmelin.utility.aeps

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Location for the AEPS requests, read from the GPS and network providers. The last known fix is
 * taken at creation; with location permission granted the tracker then listens until the first
 * fresh fix (or stopUsingGPS). canGetLocation is false when both providers are switched off; the
 * position then stays 0.0.
 */
class GPSTracker(activity: Activity) : LocationListener {
    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val canGetLocation: Boolean
    var latitude = 0.0
    var longitude = 0.0

    init {
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
        canGetLocation = providers.isNotEmpty()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The GPS provider comes last, so its fix wins over the network one.
            providers.forEach { provider ->
                locationManager.requestLocationUpdates(provider, 0L, 0f, this)
                locationManager.getLastKnownLocation(provider)?.let { update(it) }
            }
        }
    }

    fun stopUsingGPS() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        update(location)
        stopUsingGPS()
    }

    private fun update(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }

    // Declared for older platforms, where LocationListener has no defaults for these.
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
