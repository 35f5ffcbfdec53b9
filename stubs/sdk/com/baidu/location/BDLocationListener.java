/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
