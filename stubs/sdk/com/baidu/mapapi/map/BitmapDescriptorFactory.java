/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
