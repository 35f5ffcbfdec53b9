/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final BitmapDescriptor customMarker;

    /**
     * Drops enableDirection and both circle colours, which Baidu's class keeps for drawing.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.locationMode = mode;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
