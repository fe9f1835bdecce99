// Stand-in for Play services' fused location provider (play-services-location). Under Robolectric
// there is no Play services app for its clients to bind to, so the location settings check and the
// location updates never answer. Tests that need a fix install this shadow of LocationServices:
// @Config(shadows = FusedLocationStandIn.class, instrumentedPackages = "com.google.android.gms.location").
// Its settings client reports the settings satisfied; its location client answers a location request
// with the platform LocationManager's last known fix (GPS, else network), which a test sets with
// ShadowLocationManager.simulateLocation. Every other call answers a completed empty task.
package playservices;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

@Implements(LocationServices.class)
public class FusedLocationStandIn {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return locationClient(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return locationClient(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return settingsClient();
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return settingsClient();
    }

    private static SettingsClient settingsClient() {
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[]{SettingsClient.class},
                (proxy, method, args) -> Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null))));
    }

    private static FusedLocationProviderClient locationClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (fix == null) fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (method.getName().equals("requestLocationUpdates") && args[1] instanceof LocationCallback && fix != null) {
                        LocationCallback callback = (LocationCallback) args[1];
                        LocationResult result = LocationResult.create(Collections.singletonList(fix));
                        new Handler(args[2] instanceof Looper ? (Looper) args[2] : Looper.getMainLooper()).post(() -> callback.onLocationResult(result));
                    }
                    if (method.getName().equals("getLastLocation")) return Tasks.forResult(fix);
                    return method.getReturnType() == Task.class ? Tasks.forResult(null) : null;
                });
    }
}
