/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
/* A plain box that holds the BaiduMap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Does nothing, where Baidu's MapView shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void onPause() {
        Log.i("MapView", "pause");
    }

    public void onResume() {
        Log.i("MapView", "resume");
    }

    public void onDestroy() {
        Log.i("MapView", "destroy");
    }
}
