// Stand-in for ReactiveLocationProvider of android-reactive-location2 (it wraps Google Play
// services' fused location, absent here): streams the fixes of Android's LocationManager, from GPS
// for PRIORITY_HIGH_ACCURACY and from the network provider otherwise.
package pl.charmas.android.reactivelocation2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Fixes of the request's provider, delivered on the main thread, at most every interval and at
     * least the smallest displacement apart; completes after the request's number of updates.
     * Disposing stops the updates. Without location permission it fails with a SecurityException.
     */
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.create(emitter -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            int[] left = {request.getNumUpdates()};
            LocationListener listener = location -> {
                emitter.onNext(location);
                if (--left[0] == 0) {
                    emitter.onComplete();
                }
            };
            emitter.setCancellable(() -> manager.removeUpdates(listener));
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            manager.requestLocationUpdates(provider, request.getInterval(),
                    request.getSmallestDisplacement(), listener, Looper.getMainLooper());
        });
    }
}
