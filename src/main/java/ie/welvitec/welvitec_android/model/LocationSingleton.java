/*
 * Reports the device's last cached position without asking for a fresh location fix.
 */
package ie.welvitec.welvitec_android.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import ie.welvitec.welvitec_android.WelvitecApplication;

public class LocationSingleton {

    private static final LocationSingleton INSTANCE = new LocationSingleton();

    public static LocationSingleton getInstance() {
        return INSTANCE;
    }

    /**
     * Tries GPS, then network, then passive, and returns the first cached location. When no
     * provider has one, it returns (0, 0). The location permission must already be granted, or
     * getLastKnownLocation throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    public LatLng getLocationInLatLng() {
        LocationManager manager = (LocationManager) WelvitecApplication.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return new LatLng(0, 0);
    }
}
