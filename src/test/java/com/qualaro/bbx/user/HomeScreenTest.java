/*
 * Drives MainActivity and checks what is visible from outside: the title texts and blocked
 * swiping, and the location permission toasts. It checks which screen the title icon and the
 * task-centre menu item open with and without a stored uuid, tab switching, and double back to
 * quit. It also checks location fixes and orientation reaching the BaiduMap, the map key
 * broadcasts, and cleanup on destroy. Every test launches through AppTestBase, so server replies
 * have settled before the assertions run.
 */
package com.qualaro.bbx.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.qualaro.bbx.user.common.NoScrollViewPager;
import com.qualaro.bbx.user.event.user.BbLoginActivity;
import com.qualaro.bbx.user.event.user.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestBase {

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Builds a GPS fix with a fixed accuracy of 12; only latitude and longitude vary between
     * calls.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(12);
        return location;
    }

    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
    }

    @Test
    public void homeScreenShowsTitleTabsAndMapPageAndAsksForLocation() throws Exception {
        MainActivity activity = startMain();
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("紧急救援", "紧急呼叫")));
        NoScrollViewPager pager = activity.findViewById(R.id.view_page_main);
        assertEquals(0, pager.getCurrentItem());
        // A finger-down event must be refused, which shows that swiping between pages is blocked.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // Location permission is not granted in this test, so startup should toast and request it
        // with code 100; feeding back a denied result then gives a second toast.
        assertEquals("没有权限,请手动开启定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取位置权限失败，请手动开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalCentreIconOpensLoginOrUserCentre() throws Exception {
        MainActivity activity = startMain();
        ViewGroup titleBar = activity.findViewById(R.id.title_home);
        // Tapping child 1 of the title bar opens the login screen while no uuid is stored. After
        // signIn the same tap opens the user centre, which shows that the stored uuid is checked
        // on every tap.
        titleBar.getChildAt(1).performClick();
        assertStarted(activity, BbLoginActivity.class);
        signIn(UUID);
        titleBar.getChildAt(1).performClick();
        assertStarted(activity, UserCenterActivity.class);
    }

    @Test
    public void taskCenterMenuItemOpensLoginOrUserCentre() throws Exception {
        MainActivity activity = startMain();
        // RoboMenu lets the test build and query the options menu without a real action bar.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        activity.onOptionsItemSelected(menu.findItem(R.id.activity_task_center));
        assertStarted(activity, BbLoginActivity.class);
        signIn(UUID);
        activity.onOptionsItemSelected(menu.findItem(R.id.activity_task_center));
        assertStarted(activity, UserCenterActivity.class);
    }

    @Test
    public void helpNowTabReturnsToMapPage() throws Exception {
        MainActivity activity = startMain();
        NoScrollViewPager pager = activity.findViewById(R.id.view_page_main);
        // Tapping the customization image moves the pager to page 1, and the call-now image moves
        // it back to page 0.
        activity.findViewById(R.id.img_customization).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.img_call_now).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() throws Exception {
        MainActivity activity = startMain();
        // The same key-down event is sent twice in quick succession: the first only toasts, and
        // the second finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationFixesReachTheMapAndLocateMeCentresIt() throws Exception {
        // Granted before launch so that the activity registers for location updates while
        // starting.
        grantLocation();
        MainActivity activity = startMain();
        shadowOf(locationManager()).simulateLocation(fix(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap map = map(activity);
        assertEquals(39.9, map.getLocationData().latitude, 1e-9);
        // The first fix also centers the camera on it at zoom 18.
        assertEquals(18f, map.getMapStatus().zoom, 0);
        assertEquals(116.4, map.getMapStatus().target.longitude, 1e-9);
        shadowOf(locationManager()).simulateLocation(fix(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        // A later fix updates the location data but leaves the camera where it was. Only tapping
        // the locate-me image recenters it on the newest fix, here longitude 121.5, still at zoom
        // 18.
        assertEquals(116.4, map.getMapStatus().target.longitude, 1e-9);
        activity.findViewById(R.id.img_current_position).performClick();
        assertEquals(121.5, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void orientationSensorTurnsTheLocationArrow() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before launch so that the activity can find the orientation sensor and register
        // for it.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        ActivityController<MainActivity> controller = start(null);
        assertTrue(shadowOf(sensors).hasListener(controller.get(), orientation));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90.5f, 0, 0}).build());
        // A reading of 90.5 shows as 90, so the heading is cut to whole degrees. The following
        // reading of 91 still leaves 90, so a change that small does not move the arrow.
        assertEquals(90f, map(controller.get()).getLocationData().direction, 0);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{91f, 0, 0}).build());
        assertEquals(90f, map(controller.get()).getLocationData().direction, 0);
        // After pause and stop, no listener may remain on the sensor manager.
        controller.pause().stop();
        assertFalse(shadowOf(sensors).hasListener(controller.get()));
    }

    @Test
    public void mapKeyCheckBroadcastsShowTheirMessage() throws Exception {
        MainActivity activity = startMain();
        TextView info = activity.findViewById(R.id.text_Info);
        // Each broadcast action rewrites the text_Info line. The error action puts its error_code,
        // here 7, into the message, and later actions replace the text completely.
        activity.sendBroadcast(new Intent("permission check error").putExtra("error_code", 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.getText().toString().contains("错误码 :7"));
        activity.sendBroadcast(new Intent("permission check ok"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("key 验证成功! 功能可以正常使用", info.getText().toString());
        activity.sendBroadcast(new Intent("network error"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络出错", info.getText().toString());
    }

    @Test
    public void destroyStopsLocationAndMyLocationLayer() throws Exception {
        grantLocation();
        ActivityController<MainActivity> controller = start(null);
        BaiduMap map = map(controller.get());
        // Exactly one location listener exists while the activity runs; destroy must remove it and
        // turn off the map's my-location layer.
        assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        assertFalse(map.isMyLocationEnabled());
    }
}
