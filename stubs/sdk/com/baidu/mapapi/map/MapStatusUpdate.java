/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A new map status, or a new centre that keeps the zoom and overlook. */
public class MapStatusUpdate {
    final MapStatus status;
    final LatLng target;

    MapStatusUpdate(MapStatus status, LatLng target) {
        this.status = status;
        this.target = target;
    }

    MapStatus applyTo(MapStatus current) {
        return status != null ? status : new MapStatus(target, current.zoom, current.overlook);
    }
}
