// Stand-in for Play services' LocationServices (play-services-location 21.0.1). The real one hands
// the work to the Google Play services app, which Robolectric (the app's host here) does not have,
// so its settings check never succeeds and no fix ever comes. This class replaces the AAR's one
// (the build leaves that out) and keeps the two clients the app uses: the fused provider is served
// by the platform's LocationManager (GPS and network providers, each fix passed on as a
// LocationResult), and the settings check passes while one of those providers is enabled.
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class LocationServices {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new Fused(manager(context));
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return getSettingsClient((Context) activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = manager(context);
        return new SettingsClient() {
            @Override
            public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                for (String provider : PROVIDERS) {
                    if (manager.isProviderEnabled(provider)) {
                        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                    }
                }
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }

            @Override
            public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                throw new UnsupportedOperationException();
            }
        };
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The fused provider on the platform's providers; the calls the app does not make are unsupported. */
    private static final class Fused implements FusedLocationProviderClient {
        private final LocationManager manager;
        private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

        Fused(LocationManager manager) {
            this.manager = manager;
        }

        @Override
        @SuppressWarnings("MissingPermission")
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            android.location.LocationListener listener =
                    location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            listeners.put(callback, listener);
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, looper);
                }
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            android.location.LocationListener listener = listeners.remove(callback);
            if (listener != null) manager.removeUpdates(listener);
            return Tasks.forResult(null);
        }

        private static <T> T unsupported() {
            throw new UnsupportedOperationException("not used by the app");
        }

        @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { return unsupported(); }
        @Override public Task<Void> flushLocations() { return unsupported(); }
        @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { return unsupported(); }
        @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { return unsupported(); }
        @Override public Task<Location> getLastLocation() { return unsupported(); }
        @Override public Task<Location> getLastLocation(LastLocationRequest request) { return unsupported(); }
        @Override public Task<LocationAvailability> getLocationAvailability() { return unsupported(); }
        @Override public Task<Void> removeLocationUpdates(PendingIntent intent) { return unsupported(); }
        @Override public Task<Void> removeLocationUpdates(LocationListener listener) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { return unsupported(); }
        @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { return unsupported(); }
        @Override public Task<Void> setMockLocation(Location location) { return unsupported(); }
        @Override public Task<Void> setMockMode(boolean mockMode) { return unsupported(); }
    }
}
