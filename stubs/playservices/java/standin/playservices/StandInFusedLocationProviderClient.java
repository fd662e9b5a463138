/*
 * Stand-in for Google Play services' fused location provider (a host program on the device, not in
 * this host): a Robolectric shadow of play-services-location's FusedLocationProviderClient, joined
 * for every run and test by src/test/resources/robolectric.properties. getLastLocation answers
 * with the device's newest last known location from android.location.LocationManager (which a run
 * or test sets through Robolectric's ShadowLocationManager), or null where it has none.
 */
package standin.playservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FusedLocationProviderClient.class)
public class StandInFusedLocationProviderClient {

    @Implementation
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }
}
