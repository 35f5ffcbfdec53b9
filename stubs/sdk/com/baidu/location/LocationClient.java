/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
/* It hands on the fixes of Android's own LocationManager. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
    private final LocationManager mManager;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    public LocationClient(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    private String provider() {
        return mOption.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    public void start() {
        try {
            mManager.requestLocationUpdates(provider(), mOption.scanSpan, 0, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission: " + e);
        }
    }

    public void stop() {
        mManager.removeUpdates(this);
    }

    /**
     * Delivers only Android's last known fix, synchronously and not at all when there is none.
     * Baidu's client instead asks for a fresh fix and reports it later.
     */
    public void requestLocation() {
        try {
            Location location = mManager.getLastKnownLocation(provider());
            if (location != null) {
                onLocationChanged(location);
            }
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission: " + e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        for (BDLocationListener listener : mListeners) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }
}
