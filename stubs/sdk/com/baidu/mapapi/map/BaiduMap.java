/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
/* The map keeps and logs what it is given; it draws nothing. */
package com.baidu.mapapi.map;

import android.util.Log;

public class BaiduMap {
    private static final String TAG = "BaiduMap";
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private MapStatus mMapStatus = new MapStatus.Builder().build();

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        Log.i(TAG, "my location enabled " + enabled);
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        Log.i(TAG, "my location mode " + configuration.locationMode);
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        Log.i(TAG, "my location " + data);
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
        Log.i(TAG, "map status " + mMapStatus);
    }

    /**
     * Applies the update at once with no animation, where Baidu's map animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }
}
