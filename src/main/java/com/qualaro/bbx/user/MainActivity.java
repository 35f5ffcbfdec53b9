/*
 * Runs the home screen, which has two pages in a pager that cannot be swiped: a help page with a
 * map, auto-rotating banners and a bar showing the last order's status, and a page with a WebView
 * and a code entry box. Two images at the bottom switch between the pages. onCreate builds the
 * views, starts the location client and sends several POST requests: last order, banners, version
 * check, coupons and ad picture. Their callbacks fill fields such as mOrderId, mLastOrderStatus
 * and mTips, which the click handlers read later. Location fixes and the orientation sensor both
 * write the shared latitude, longitude, accuracy and direction that every MyLocationData is built
 * from. The lifecycle methods forward to the MapView and undo each registration made in onCreate
 * and onResume.
 */
package com.qualaro.bbx.user;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.BannerAdapter;
import at.MainCouponAdapter;
import ax.ToastUtils;
import az.RequestManager;
import az.ServerConfig;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.qualaro.bbx.user.common.CodeErrorDialog;
import com.qualaro.bbx.user.common.CommonUtils;
import com.qualaro.bbx.user.common.CustomDialog;
import com.qualaro.bbx.user.common.NoScrollViewPager;
import com.qualaro.bbx.user.common.ViewPagerAdapter;
import com.qualaro.bbx.user.event.emergency.CustomizatonActivity;
import com.qualaro.bbx.user.event.emergency.EmergencyInfoSenActivity;
import com.qualaro.bbx.user.event.user.BbLoginActivity;
import com.qualaro.bbx.user.event.user.MyOrderDetailActivity;
import com.qualaro.bbx.user.event.user.RecipientLocationActivity;
import com.qualaro.bbx.user.event.user.UserCenterActivity;
import com.qualaro.bbx.user.modules.AdsBean;
import com.qualaro.bbx.user.modules.BannerBean;
import com.qualaro.bbx.user.modules.Banners;
import com.qualaro.bbx.user.modules.CheckVersionBean;
import com.qualaro.bbx.user.modules.MainBean;
import com.qualaro.bbx.user.modules.NewCouponBean;
import com.qualaro.bbx.user.modules.TimeCoupon;
import com.qualaro.bbx.user.util.KyTitleBar;
import com.qualaro.bbx.user.util.ApiUrls;
import com.qualaro.bbx.user.util.AppVersion;
import com.qualaro.bbx.user.util.DownloadUtils;
import com.qualaro.bbx.user.util.PhoneUtils;
import com.qualaro.bbx.user.util.UserInfo;
import com.qualaro.bbx.user.util.update.UpdateDialog;
import com.qualaro.bbx.user.util.update.UpdateInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements SensorEventListener to turn the device heading into the map marker's direction, and
 * View.OnClickListener so that one onClick switches on the view id for every clickable view in
 * both pages.
 */
public class MainActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Time in milliseconds of the last back press that showed the exit toast; being static, it
     * keeps its value across instances of this activity within the same process.
     */
    private static long touchTime = 0;
    /**
     * Window in milliseconds for the double-back exit: a second back press less than 2000 ms after
     * the first one finishes the activity.
     */
    private static final long waitTime = 2000;
    private RelativeLayout mMain;

    /**
     * Request code for the location and phone-state permission request; onRequestPermissionsResult
     * matches on it, while case 0 there handles the storage permission used by the update
     * download.
     */
    private final static int BAIDU_READ_PHONE_STATE = 100;//定位权限请求

    private KyTitleBar mHomeTitleBar;
    private ViewPager mBannerViewPager;
    /**
     * Swiping is turned off in findViews, so the page changes only through setCurrentItem calls in
     * onClick.
     */
    private NoScrollViewPager mViewPageMain;
    private RelativeLayout mMainCall;
    private RelativeLayout mMainCustomization;
    private ViewPagerAdapter mViewPagerAdapter;
    private LinearLayout indicatorLayout;
    private ImageView mImgCallNow;
    private ImageView mImgCustomization;
    private TextView mOrderStatus;
    private LinearLayout mLayOrderStatus;
    private TextView mOrderStatus1;

    //百度地图相关
    private MapView mMapView;
    /**
     * Taken from mMapView in initMap; all marker, location-layer and camera updates go through it.
     */
    private BaiduMap mBaiduMap;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Rebuilt on every location fix and on every heading change larger than one degree, then
     * pushed to mBaiduMap.
     */
    private MyLocationData locData;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Accuracy radius of the latest fix, reused when the sensor rebuilds the location data without
     * a new fix.
     */
    private float mCurrentAccracy;
    /**
     * Heading in whole degrees, truncated from the sensor's float value; the location listener
     * reuses it so the marker keeps its direction between fixes.
     */
    private int mCurrentDirection = 0;
    /**
     * Stays at 0.0 until the first fix arrives, so tapping the current-position button before then
     * moves the map to latitude and longitude 0,0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Cleared by the first fix, so only that fix centres and zooms the map; later fixes only move
     * the marker.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    //定位当前位置
    private ImageView mImgCurrentPosition;
    //联系客服
    private ImageView mImgServiceCall;
    //紧急呼叫
    private TextView mEmergencyCall;
    //定制化紧急救援
    private TextView mTxtCustCodeSubmit;
    /**
     * Holds the EditText from the customization page; its text decides whether the submit button
     * is clickable.
     */
    private TextView mTxtCustCode;
    //sendor 用于获取地图方向
    private Double lastX = 0.0;
    private SensorManager mSensorManager;
    //广播
    private SDKReceiver mReceiver;
    /**
     * Page order matters: index 0 is the help page and index 1 the customization page, which is
     * what setCurrentItem(0) and setCurrentItem(1) in onClick rely on.
     */
    private ArrayList<View> mListViews = new ArrayList<>();

    //自定义定制化紧急救援
    private WebView mWebView;
    /**
     * Shown when a WebView page starts loading, updated with its progress and hidden when the page
     * finishes.
     */
    private ProgressBar mLoadingPb;
    //判断是否付款成功
    private String mPaySuccess;
    //判断最新引单状态（Z支付），前往支付
    private String mLastOrderStatus;
    //版本升级
    private String apkVersion;
    /**
     * Filled only when the version response carries a download URL; forceUpdateDialog reads every
     * dialog field from it.
     */
    private UpdateInfo mCheckUpdateInfo;
    private String mUpdateUrl;
    /**
     * Order id from the last-order response, passed as an extra to the order screens; it is null
     * until that response arrives.
     */
    private String mOrderId;
    /**
     * Kept in a field so that a storage permission granted later can resume the download through
     * this same dialog.
     */
    private UpdateDialog mForceUpdateDialog;
    private String mAdsPicUrl;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private MainCouponAdapter mMainCouponAdapter;
    //轮播图

    private final int swapInterval = 5000; // 轮播间隔时长
    /**
     * Replaced wholesale by each banner response; bindBannerNewsesData copies it before handing it
     * to the adapter.
     */
    private List<Banners> bannerList = new ArrayList<>();
    private BannerAdapter bannerVpAdatper;
    /**
     * Tips from the last-order response; when non-empty, the emergency button shows a dialog
     * instead of opening the emergency info screen directly.
     */
    private String mTips;

    /**
     * Order matters: findViews must run before initMap and the requests, because they use
     * mMapView, the pagers and the text views it finds. The permission request is asynchronous, so
     * the location client is started before the user has answered it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 设置状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Draw the Drawer over status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Set Color of status bar
            window.setStatusBarColor(getResources().getColor(R.color.app_title_bg));

            // To make the content inside the View start below the
            // status bar, call the following code on the content view:
            View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            // Guards against an empty content frame, in which case the status bar colour is still
            // applied.
            if (rootView != null) {
                ViewCompat.setFitsSystemWindows(rootView, true);
            }
        }
        //百度定位
        if (Build.VERSION.SDK_INT >= 23) {
            requestLocationPermission();
        }
        mContext = this;
        // Set to "true" by the caller after a payment; getData reads it once to open the order
        // location screen.
        mPaySuccess = getIntent().getStringExtra("paySuccess");

        findViews();
        setListeners();
        initMap();
        getData();
        showBanner();
        //版本更新
        checkVersionUpdate();

        // Listens for three plain action strings that SDKReceiver turns into status text; the
        // receiver is registered here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check ok");
        filter.addAction("permission check error");
        filter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, filter);

        // Coupon and ad requests run independently of each other; a non-empty coupon list opens
        // its own dialog over this screen.
        getCouponData();
        getAdPicture();

    }


    /*
 * 初始化地图相关
 * 设置默认地图模式
 * 设置子视图
 * 初始化定位相关
 * */
    private void initMap() {

        //设置默认定位模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        //设置默认布局
        mBaiduMap = mMapView.getMap();

        //setMyLocationEnabled 打开定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Hides the built-in zoom buttons; zooming is left to gestures and to the first-fix zoom
        // of 18.
        mMapView.showZoomControls(false);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered before start() so that the very first fix reaches
        // onReceiveLocation.
        mLocClient.registerLocationListener(myListener);
        // Requests address data, GPS and bd09ll coordinates, so the latitudes and longitudes match
        // the Baidu map without conversion.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 5000 ms, so onReceiveLocation keeps moving the marker while the
        // client runs.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        // Runs until onDestroy calls mLocClient.stop().
        mLocClient.start();

        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.current_position_a);
        // Passing true enables direction, so the marker rotates to the heading that
        // onSensorChanged supplies.
        mBaiduMap
                .setMyLocationConfiguration(new MyLocationConfiguration(
                        mCurrentMode, true, mCurrentMarker, 0, 0));

        // Sets the overlook (tilt) to 0 so the map starts flat, seen straight from above.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);//设置俯视角度
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus((builder.build())));
    }

    /**
     * Builds both pager pages from separately inflated layouts and looks up their child views
     * through the page roots, because these layouts are not part of the activity's content view.
     */
    @Override
    protected void findViews() {
        super.findViews();
        mMain = (RelativeLayout) findViewById(R.id.activity_main);
        mViewPageMain = (NoScrollViewPager) findViewById(R.id.view_page_main);
        // Turns off swiping, so the pager moves only when one of the two bottom images is tapped.
        mViewPageMain.setNoScroll(true);
        mHomeTitleBar = (KyTitleBar) findViewById(R.id.title_home);
        mImgCallNow = (ImageView) findViewById(R.id.img_call_now);
        mImgCustomization = (ImageView) findViewById(R.id.img_customization);

        mHomeTitleBar.setLeftOperationVisible(false);
        mHomeTitleBar.setTitle(getResources().getString(R.string.home_name));
        //紧急救援
        LayoutInflater mInflater = getLayoutInflater();
        // Inflated with a null parent; the pager adapter attaches the view later, which is why the
        // lookups below go through mMainCall and not findViewById.
        View viewEmergency = mInflater.inflate(R.layout.main_call_now_activity, null);
        mMainCall = (RelativeLayout) viewEmergency.findViewById(R.id.activity_main_call);
        //百度地图相关
        mImgCurrentPosition = (ImageView) mMainCall.findViewById(R.id.img_current_position);
        mImgServiceCall = (ImageView) mMainCall.findViewById(R.id.img_service_call);
        mEmergencyCall = (TextView) mMainCall.findViewById(R.id.emergency_call);
        mOrderStatus = (TextView) mMainCall.findViewById(R.id.txt_order_status);
        mLayOrderStatus = (LinearLayout) mMainCall.findViewById(R.id.lay_order_status);
        mOrderStatus1 = (TextView) mMainCall.findViewById(R.id.order_status_num);
        // The banner pager and its dot indicator live inside the help page, not in the activity
        // layout.
        mBannerViewPager = (ViewPager) mMainCall.findViewById(R.id.bannerVp);
        indicatorLayout = (LinearLayout) mMainCall.findViewById(R.id.indicator);
        mMapView = (MapView) mMainCall.findViewById(R.id.bmapView);

        //定制化紧急救援
        LayoutInflater mInflaterCoustomization = getLayoutInflater();
        View viewCustomization = mInflaterCoustomization.inflate(R.layout.customization_main_activity, null);
        mMainCustomization = (RelativeLayout) viewCustomization.findViewById(R.id.activity_main_customization);
        mWebView = (WebView) mMainCustomization.findViewById(R.id.web_view);
        mLoadingPb = (ProgressBar) mMainCustomization.findViewById(R.id.LoadingPb);
        mTxtCustCodeSubmit = (TextView) mMainCustomization.findViewById(R.id.txt_customization_code_submit);
        // Cast to EditText so that addTextChangedListener can enable and disable the submit
        // button.
        mTxtCustCode = (EditText) mMainCustomization.findViewById(R.id.txt_customization_code);

        // Added in the order that onClick's setCurrentItem indices depend on.
        mListViews.add(mMainCall);
        mListViews.add(mMainCustomization);
        mViewPagerAdapter = new ViewPagerAdapter(mListViews);
        mViewPageMain.setAdapter(mViewPagerAdapter);
        // Created empty here; bindBannerNewsesData gives it items and sets it on the pager once
        // the banner response arrives.
        bannerVpAdatper = new BannerAdapter(MainActivity.this);
        // On each page change, the matching dot turns red and the auto-swap timer restarts.
        mBannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with three dots and position 1: dot 1 becomes red and dots 0 and 2
                // white.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    indicatorLayout.getChildAt(i).setBackgroundResource(i==position?R.drawable.shape_val_red:R.drawable.shape_val_white);
                }
                // Removing before posting keeps at most one swapTask pending, so a manual swipe
                // restarts the full 5000 ms wait instead of adding a second timer.
                mBannerViewPager.removeCallbacks(swapTask);
                mBannerViewPager.postDelayed(swapTask, swapInterval);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        mEmergencyCall.setOnClickListener(this);
        mImgCurrentPosition.setOnClickListener(this);
        mImgServiceCall.setOnClickListener(this);
        mLayOrderStatus.setOnClickListener(this);
        mImgCallNow.setOnClickListener(this);
        mImgCustomization.setOnClickListener(this);
        mTxtCustCodeSubmit.setOnClickListener(this);
        mHomeTitleBar.setLeftOperationImage(true);
        mHomeTitleBar.setLeftOperationImage(R.drawable.icon_personal_center);
        // The personal-centre icon opens the user centre when a uuid is stored, and the login
        // screen otherwise.
        mHomeTitleBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MobclickAgent.onEvent(mContext, "B4");
                String token = UserInfo.get().getUuid();
                // An empty or null uuid counts as logged out; the same check guards code
                // submission and the emergency button.
                if (token != null && token.length() > 0 && !token.equals("")) {
                    Intent mIntent = new Intent(MainActivity.this, UserCenterActivity.class);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(MainActivity.this, BbLoginActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        // Enables the submit button only while the code box holds at least one character, changing
        // its background to match.
        mTxtCustCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable str) {
                // Any non-empty text enables the button, including spaces; onClick trims the text
                // and ignores a blank result.
                if (str != null && str.length() > 0) {
                    mTxtCustCodeSubmit.setBackgroundResource(R.color.emergency_button_c);
                    mTxtCustCodeSubmit.setClickable(true);
                } else {
                    mTxtCustCodeSubmit.setBackgroundResource(R.color.address_title_v);
                    mTxtCustCodeSubmit.setClickable(false);
                }
            }
        });

    }

    /**
     * Builds one indicator dot per banner, hands a copy of the list to the adapter and starts the
     * auto-swap cycle.
     */
    private void bindBannerNewsesData(final List<Banners> newsesListData) {

        // Copies the whole list into a new ArrayList, so the adapter holds its own list and not
        // the same object as bannerList.
        List<Banners> clone = new ArrayList<>(newsesListData.subList(0, newsesListData.size()));
        int length = clone.size();

        // Clears the old dots so a repeated banner response does not add a second row of them.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            View tempView = new View(this);
            // Dots are 10 by 10 pixels, not dp, with a dimension resource on each side as spacing.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.character_space_1);
            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.character_space_1);
            tempView.setLayoutParams(lp);
            // Highlights the dot for the pager's current item, which is 0 on first binding.
            tempView.setBackgroundResource(i == mBannerViewPager.getCurrentItem() ? R.drawable.shape_val_red : R.drawable.shape_val_white);
            indicatorLayout.addView(tempView);
        }

        bannerVpAdatper.setItems(clone);
        mBannerViewPager.setAdapter(bannerVpAdatper);
        // Starts the cycle: swapTask moves the page, and onPageSelected posts it again for the
        // next step.
        mBannerViewPager.postDelayed(swapTask, swapInterval);
    }

    /**
     * 轮播图自动轮播任务
     */
    Runnable swapTask = new Runnable() {
        // Advances one banner, or wraps to the first after the last. Example: three banners give
        // maxItem 2; from item 2 it goes to 0, from item 1 to 2. It does not repost itself; the
        // repeat comes from onPageSelected.
        @Override
        public void run() {
            int currItem = mBannerViewPager.getCurrentItem();
            int maxItem = bannerVpAdatper.getCount() - 1;
            if (currItem < maxItem) {
                currItem++;
                mBannerViewPager.setCurrentItem(currItem);
            } else {
                mBannerViewPager.setCurrentItem(0);
            }
        }
    };

    /**
     * Only calls the base class; this screen's listeners are attached in findViews.
     */
    @Override
    protected void setListeners() {
        super.setListeners();

    }

    //上次引单信息
    private void getData() {
        // Sends userId and uuid from UserInfo. This runs from onCreate and again from every
        // onResume, so the status bar and tips are refreshed each time the screen returns to the
        // front.
        Map<String, String> order = new HashMap<>();
        order.put("userId", UserInfo.get().getUserId());
        order.put("uuid", UserInfo.get().getUuid());
        RequestManager.post(ApiUrls.lastOrder(), order, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(final org.json.JSONObject response1) {
                handleResponse(response1);
            }

            // Helper inside the anonymous listener; any exception while parsing or updating views
            // is caught and logged, leaving the fields as they were.
            public void handleResponse(JSONObject jsonObject) {

                Gson mGson = new Gson();
                try {
                    // Gson maps the whole response, including its result and data sections, onto
                    // MainBean.
                    MainBean result = mGson.fromJson(jsonObject.toString(), MainBean.class);
                    if (result != null || result.getData() != null) {

                        // org.json's getString throws JSONException when there is no "data" key,
                        // which jumps to the catch and skips every update below.
                        Log.e("verificationUrl", "jsonObject  " + jsonObject.getString("data"));

                        // Only result code "200" counts as success; any other code is passed to
                        // CommonUtils.showMessage with the server message.
                        if (result.getResult() != null && result.getResult().getCode().equals("200")) {

                            mOrderId = result.getData().getOrderId();
                            // After a payment, the order location screen opens 2000 ms later. The
                            // flag is cleared first, so the getData call from the next onResume
                            // does not open it again.
                            if (mPaySuccess != null && mPaySuccess.equals("true")) {
                                mPaySuccess = "";
                                Handler mHandle = new Handler();
                                mHandle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent mIntent = new Intent(MainActivity.this, RecipientLocationActivity.class);
                                        mIntent.putExtra("lastOrderId", mOrderId);
                                        startActivity(mIntent);
                                    }
                                }, 2000);

                            }
                            // Stored for the emergency button: the status picks its dialog button
                            // and target screen, and non-empty tips make it show a dialog at all.
                            mLastOrderStatus = result.getData().getLastOrderStatus();
                            mTips = result.getData().getTips();
                            if (result.getData().getLastOrderStatus() != null) {
                                String orderStatusStr=result.getData().getLastOrderStatus();
                                if (orderStatusStr.equals("Z")||orderStatusStr.equals("E")||orderStatusStr.equals("C")||orderStatusStr.equals("P_C")||orderStatusStr.equals("I") ) {
                                    mLayOrderStatus.setVisibility(View.GONE);
                                } else {
                                    mLayOrderStatus.setVisibility(View.VISIBLE);
                                    mOrderStatus.setText(result.getData().getStatusDes());
                                }

                            }
                        } else {
                            CommonUtils.showMessage(result.getResult().getCode(), result.getResult().getMsg(), MainActivity.this);
                        }
                    }

                } catch (Exception e) {
                    Log.e("verificationUrl", "Exception  " + e);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("verificationUrl", "volleyError" + volleyError.getCause());

                if (volleyError != null) {
                    Log.w("ZLApiUtils", volleyError.toString());
                } else {
                    Log.w("ZLApiUtils", "error");
                }
            }
        }, this, 2);

    }


    /**
     * 请求banner图
     */
    private void showBanner() {

        // Sends no parameters; the response decides whether the banner pager is shown.
        HashMap<String, String> params = new HashMap<>();
        RequestManager.post(ApiUrls.bannerList(), params, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(final org.json.JSONObject response1) {
                handleResponse(response1);
            }

            public void handleResponse(JSONObject jsonObject) {

                Gson mGson = new Gson();
                try {
                    BannerBean result = mGson.fromJson(jsonObject.toString(), BannerBean.class);
                    if (result != null || result.getData() != null) {

                        Log.e("verificationUrl", "jsonObject  " + jsonObject.getString("data"));

                        if (result.getResult() != null && result.getResult().getCode().equals("200")) {

                            // A null or empty list hides the pager; otherwise the list is bound
                            // and auto-swapping starts.
                            bannerList = result.getData().getBannerList();
                            if (bannerList != null && bannerList.size() > 0) {
                                mBannerViewPager.setVisibility(View.VISIBLE);
                                bindBannerNewsesData(bannerList);
                            } else {
                                mBannerViewPager.setVisibility(View.GONE);
                            }
                        } else {
                            CommonUtils.showMessage(result.getResult().getCode(), result.getResult().getMsg(), MainActivity.this);
                        }
                    }

                } catch (Exception e) {
                    Log.e("verificationUrl", "Exception  " + e);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("verificationUrl", "volleyError" + volleyError.getCause());

                if (volleyError != null) {
                    Log.w("ZLApiUtils", volleyError.toString());
                } else {
                    Log.w("ZLApiUtils", "error");
                }
            }
        }, this, 2);


    }

    //版本更新
    private void checkVersionUpdate() {
        // Sends userId and uuid; an update dialog appears only when the response has a download
        // URL and a latest version different from AppVersion.NAME.
        Map<String, String> checkUpdate = new HashMap<>();
        checkUpdate.put("userId", UserInfo.get().getUserId());
        checkUpdate.put("uuid", UserInfo.get().getUuid());
        RequestManager.post(ApiUrls.checkVersion(), checkUpdate, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(final org.json.JSONObject response1) {
                handleResponse(response1);
            }

            public void handleResponse(JSONObject jsonObject) {

                Gson mGson = new Gson();
                try {
                    CheckVersionBean result = mGson.fromJson(jsonObject.toString(), CheckVersionBean.class);
                    if (result != null || result.getData() != null) {

                        if (result.getResult().getCode().equals("200")) {

                            // Without a download URL nothing is stored and no dialog appears, even
                            // if a newer version is reported.
                            if (result.getData().getDownloadUrl() != null) {

                                mUpdateUrl = result.getData().getDownloadUrl();
                                apkVersion = result.getData().getLatestVersion();
                                Log.e("verificationUrl", "downUrl  " + mUpdateUrl);
                                mCheckUpdateInfo = new UpdateInfo();
                                // Only the URL comes from the response; the app name, size,
                                // version name, version code, content and update type shown in the
                                // dialog are fixed values set here.
                                mCheckUpdateInfo.setAppName("镖镖侠").setUpdateType(1).setDate("2018-02-06").setSize(12.3f).setUrl(mUpdateUrl).setVersionCode(20).setVersionName("1.2.0").setContent("优化下载逻辑");

                                // A plain string comparison: any difference counts, so "1.3.0"
                                // against "1.2.0" shows the dialog, and so does a reported version
                                // older than the installed one.
                                if (apkVersion != null && apkVersion.length() > 0 && !AppVersion.NAME.equals(apkVersion)) {
                                    forceUpdateDialog();
                                }

                            }

                        } else {
                            CommonUtils.showMessage(result.getResult().getCode(), result.getResult().getMsg(), MainActivity.this);
                        }

                        // Runs after the version logic, so a missing "data" key only skips this
                        // log line here.
                        Log.e("verificationUrl", "jsonObject  " + jsonObject.getString("data"));
                    }

                } catch (Exception e) {
                    Log.e("verificationUrl", "Exception  " + e);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("verificationUrl", "volleyError" + volleyError.getCause());

                if (volleyError != null) {
                    Log.w("ZLApiUtils", volleyError.toString());
                } else {
                    Log.w("ZLApiUtils", "error");

                }
            }
        }, this, 2);
    }


    /*强制升级*/
    private void forceUpdateDialog() {
        // The type is set to 0 right before the switch, which selects the update dialog branch
        // below.
        mCheckUpdateInfo.setUpdateType(0);
        switch (mCheckUpdateInfo.getUpdateType()) {
            case 0:
                // Stored in mForceUpdateDialog so that onRequestPermissionsResult can call
                // download() on it once storage access is granted.
                mForceUpdateDialog = new UpdateDialog(this);
                mForceUpdateDialog.setContent(mCheckUpdateInfo.getContent())
                        .setSize(mCheckUpdateInfo.getSize())
                        .setTitle(mCheckUpdateInfo.getAppName() + "有更新啦")
                        .setVersionName(mCheckUpdateInfo.getVersionName())
                        .setUrl(mCheckUpdateInfo.getUrl())
                        .setDate(mCheckUpdateInfo.getDate())
                        .setFileName("biaobiao.apk")
                        .setFolder(Environment.getExternalStorageDirectory().getPath() + "/biaobiao")
                        .show();
                break;
        }

    }

    /*定制化预防页面*/
    private void startReadUrl(String url) {
        // Called on every tap of the customization tab, so the page is reloaded and the clients
        // and settings below are set again each time.
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() { //重写WebViewCLient，如果想在自己的应用中加载网页页面，不通过系统浏览器

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar when loading ends; onPageStarted shows it again for the
                // next page.
                mLoadingPb.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mLoadingPb.setVisibility(View.VISIBLE);
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        //如果使用javascript必须设为true
        webSettings.setJavaScriptEnabled(true);
        // Uses cached content whenever a copy exists, even an expired one, and goes to the network
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, matching the progress bar's range.
                mLoadingPb.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Inflates the menu that holds the task-centre entry handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The task-centre entry uses CommonUtils.isLogin, not the uuid check used elsewhere, to choose
     * between the user centre and login.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.activity_task_center:
                if (CommonUtils.isLogin(this)) {
                    Intent mIntent = new Intent(this, UserCenterActivity.class);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(this, BbLoginActivity.class);
                    startActivity(mIntent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Double-back exit. Example: a first press at 10000 ms is 2000 or more after touchTime, so it
     * shows the toast and stores 10000; a press at 11500 (1500 later) quits, while one at 12500
     * (2500 later) shows the toast again. Returning true consumes the key, so the default back
     * action does not finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= waitTime) {
                ToastUtils.show(mContext, "再按一次退出");
                touchTime = currentTime;
            } else {
                quitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes only this activity; the process and other activities are left alone.
     */
    public void quitApp() {
        this.finish();
    }

    /**
     * values[0] of the orientation sensor is the azimuth from 0 to 360. Example: lastX 90.0 and x
     * 90.6 differ by 0.6, so nothing is redrawn; x 91.5 rebuilds the data with direction 91.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[0];//获取地图方向
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // Reuses the latest fix's position and accuracy, so only the marker's direction
            // changes here.
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        // Updated on every event, even when no redraw happened, so each reading is compared with
        // the one just before it.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * One handler for every clickable view in both pages; the view id selects the action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //立即求助
            case R.id.img_call_now:
                // Shows the help page and swaps the two tab images to mark it as selected.
                mViewPageMain.setCurrentItem(0);
                mImgCallNow.setImageDrawable(getResources().getDrawable(R.drawable.call_now_seleted));
                mImgCustomization.setImageDrawable(getResources().getDrawable(R.drawable.customzation_unseleted));
                break;
            //定制化紧急救援
            case R.id.img_customization:
                mViewPageMain.setCurrentItem(1);
                mImgCallNow.setImageDrawable(getResources().getDrawable(R.drawable.call_now_unseleted));
                mImgCustomization.setImageDrawable(getResources().getDrawable(R.drawable.customzation_seleted));
                // Switches to the customization page and loads its URL from ServerConfig.
                startReadUrl(ServerConfig.CUSTOMIZATION_URL);
                break;
            //定制化紧急救援提交
            case R.id.txt_customization_code_submit:
                // Trims the entered code; a blank result does nothing, since the TextWatcher lets
                // whitespace-only text enable the button.
                String mCustNum = "";
                if (mTxtCustCode != null) {
                    mCustNum = mTxtCustCode.getText().toString().trim();
                }
                if (mCustNum.length() != 0) {
                    String token = UserInfo.get().getUuid();
                    // Submits only with a stored uuid; otherwise it opens login, and the typed
                    // code stays in the box.
                    if (token != null && token.length() > 0 && !token.equals("")) {
                        submitCustCode(mCustNum);
                    } else {
                        Intent mIntent = new Intent(this, BbLoginActivity.class);
                        startActivity(mIntent);
                    }
                }
                break;
            //紧急求助
            case R.id.emergency_call:

                MobclickAgent.onEvent(mContext, "B2");
                String token = UserInfo.get().getUuid();
                String btn = "查看镖师动态";
                if (mLastOrderStatus != null && mLastOrderStatus.equals("Z")) {
                    btn = "去支付";
                } else if (mLastOrderStatus != null && mLastOrderStatus.equals("I")) {
                    btn = "前往";
                }
                if (token != null && token.length() > 0 && !token.equals("")) {
                    // Non-empty tips mean there is a last order to go back to, so a dialog offers
                    // that order; without tips the emergency info screen opens directly.
                    if (mTips != null && mTips.length() > 0) {
                        CustomDialog.Builder mDialog = new CustomDialog.Builder(MainActivity.this);
                        mDialog.setMessage(mTips);

                        mDialog.setPositiveButton(btn,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if ("I".equals(mLastOrderStatus)) {
                                        final Intent intent2 = new Intent(MainActivity.this,
                                                MyOrderDetailActivity.class);
                                        intent2.putExtra("detailOrderId", mOrderId);
                                        startActivity(intent2);
                                    } else {
                                        Intent mIntent = new Intent(MainActivity.this, RecipientLocationActivity.class);
                                        mIntent.putExtra("lastOrderId", mOrderId);
                                        startActivity(mIntent);
                                    }
                                }
                            });
                        mDialog.setNegativeButton( "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                        mDialog.create().show();
                    } else {
                        Intent mIntent = new Intent(MainActivity.this, EmergencyInfoSenActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    Intent mIntent = new Intent(MainActivity.this, BbLoginActivity.class);
                    startActivity(mIntent);
                }
                break;
            // 定位到当前位置
            case R.id.img_current_position:
                // Moves the map to the last stored position and asks for a new fix.
                getCurrentPosition();
                break;
            //客服
            case R.id.img_service_call:
                // Shows the service number in a dialog; the dial button dismisses the dialog and
                // hands the same number to PhoneUtils.dial.
                CustomDialog.Builder mDialog = new CustomDialog.Builder(
                    MainActivity.this);
                mDialog.setTitle("联系客服");
                mDialog.setMessage("4000000000");
                mDialog.setPositiveButton("拨打",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                DialogInterface dialog,
                                int which) {
                                dialog.dismiss();
                                PhoneUtils.dial(MainActivity.this,
                                    "4000000000");
                            }
                        });
                mDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                DialogInterface dialog,
                                int which) {
                                dialog.dismiss();
                            }
                        });
                mDialog.create().show();
                break;
            //最新引单
            case R.id.lay_order_status:
                // Opens the order location screen with mOrderId; the bar is only made visible
                // after a last-order response has been handled.
                Intent mIntent = new Intent(MainActivity.this, RecipientLocationActivity.class);
                mIntent.putExtra("lastOrderId", mOrderId);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    //定制化紧急救援提交
    private void submitCustCode(String custNum) {
        // Sends the trimmed code with userId and uuid; the response decides which screen or dialog
        // comes next.
        Map<String, String> custCode = new HashMap<>();
        custCode.put("userId", UserInfo.get().getUserId());
        custCode.put("uuid", UserInfo.get().getUuid());
        custCode.put("customCode", custNum);
        RequestManager.post(ApiUrls.customizationSubmit(), custCode, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(final org.json.JSONObject response1) {
                handleResponse(response1);
            }

            public void handleResponse(JSONObject jsonObject) {

                Gson mGson = new Gson();
                try {
                    MainBean result = mGson.fromJson(jsonObject.toString(), MainBean.class);
                    if (result != null || result.getData() != null) {

                        Log.e("verificationUrl", "jsonObject  " + jsonObject.getString("data"));

                        // Code "200" with an order id opens CustomizatonActivity with that id;
                        // "200" without one does nothing.
                        if (result.getResult().getCode().equals("200")) {
                            String customizationOrderId = result.getData().getOrderId();
                            if (customizationOrderId != null) {
                                Intent mIntent = new Intent(MainActivity.this, CustomizatonActivity.class);
                                mIntent.putExtra("customizationOrderId", customizationOrderId);
                                startActivity(mIntent);
                            }

                        } else {
                            // Code "600" gets its own CodeErrorDialog with a single dismiss
                            // button; every other code goes to CommonUtils.showMessage.
                            if (result.getResult().getCode().equals("600")) {
                                CodeErrorDialog.Builder mDialog = new CodeErrorDialog.Builder(MainActivity.this);
                                mDialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                                mDialog.create().show();
                            } else {
                                CommonUtils.showMessage(result.getResult().getCode(), result.getResult().getMsg(), MainActivity.this);
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("verificationUrl", "Exception  " + e);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("verificationUrl", "volleyError" + volleyError.getCause());

                if (volleyError != null) {
                    Log.w("ZLApiUtils", volleyError.toString());
                } else {
                    Log.w("ZLApiUtils", "error");
                }
            }
        }, this, 2);
    }

    /*
     * 定位到你当前位置
     * */
    private void getCurrentPosition() {
        // requestLocation returns at once and the new fix arrives later through
        // MyLocationListener, so the camera moves to the previous stored position, not the one
        // being requested.
        mLocClient.requestLocation();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng((new LatLng(mCurrentLat, mCurrentLon)));
        //更新地图状态
        mBaiduMap.animateMapStatus(u);
        // Applies the same target at once, right after starting the animated move to it.
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 定位SDK监听函数
     * <p>
     * 这是地图定位的核心函数
     */
    private class MyLocationListener implements BDLocationListener {
        /**
         * Called every scan span (5000 ms) and after each requestLocation. The lat, lon and
         * accuracy are stored for onSensorChanged and getCurrentPosition; direction comes from the
         * sensor.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix centres the map on the user at zoom level 18; later fixes move
            // the marker without moving the camera.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus((builder.build())));
            }
        }

        /**
         * Hotspot messages are not used on this screen.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    /**
     * Forwards the pause to the MapView as its lifecycle requires.
     */
    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();

    }

    /**
     * Forwards the resume to the MapView, registers for orientation updates and refreshes the last
     * order, so at launch the last order is requested twice: once from onCreate and once here.
     */
    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        super.onResume();
        // Registered on every resume and unregistered in onStop; SENSOR_DELAY_UI sets a rate
        // suited to screen updates.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        getData();
    }

    //获取广告图
    private void getAdPicture() {

        // Sends an empty parameter map; on success the Android image URL is handed to
        // DownloadUtils.save.
        RequestManager.post(ApiUrls.adPicture(), new HashMap<String, String>(), new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(final org.json.JSONObject response1) {
                handleResponse(response1);
            }

            public void handleResponse(JSONObject jsonObject) {

                Gson mGson = new Gson();
                try {
                    AdsBean result = mGson.fromJson(jsonObject.toString(), AdsBean.class);
                    if (result != null || result.getData() != null) {


                        if (result.getResult() != null && result.getResult().getCode().equals("200")) {

                            // Stored in mAdsPicUrl and saved through DownloadUtils; the image is
                            // not shown on this screen.
                            mAdsPicUrl = result.getData().getAndroidUrl();
                            DownloadUtils.save(MainActivity.this,mAdsPicUrl,"");
                        } else {
                            CommonUtils.showMessage(result.getResult().getCode(), result.getResult().getMsg(), MainActivity.this);

                        }
                        Log.e("verificationUrl", "jsonObject  " + jsonObject.getString("data"));
                    }

                } catch (Exception e) {
                    Log.e("verificationUrl", "Exception  " + e);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("verificationUrl", "volleyError" + volleyError.getCause());

                if (volleyError != null) {
                    Log.w("ZLApiUtils", volleyError.toString());
                } else {
                    Log.w("ZLApiUtils", "error");
                }
            }
        }, this, 2);


    }

    /*******************
     * 优惠券
     ***************************/

    private void getCouponData() {
        // Sends userId and uuid; a non-empty time coupon list opens the coupon dialog once per
        // response.
        Map<String, String> userCenterParam = new HashMap<>();
        userCenterParam.put("userId", UserInfo.get().getUserId());
        userCenterParam.put("uuid", UserInfo.get().getUuid());

        RequestManager.post(ApiUrls.couponList(), userCenterParam, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(final org.json.JSONObject response1) {
                handleResponse(response1);
            }

            public void handleResponse(JSONObject jsonObject) {

                Gson mGson = new Gson();
                try {
                    NewCouponBean result = mGson.fromJson(jsonObject.toString(), NewCouponBean.class);
                    if (result != null || result.getData() != null) {


                        if (result.getResult().getCode().equals("200")) {
                            List<TimeCoupon> coupon = result.getData().getTimeCouponList();
                            String bgUrl = result.getData().getBackGroundLink();
                            // An empty or null list shows nothing; the background link is passed
                            // along with the list.
                            if (coupon != null && coupon.size() > 0) {
                                showProfitDetailDialog(bgUrl, coupon);

                            }

                            Log.e("verificationUrl", "result.getData()  " + result.getData());
                        } else {
                            CommonUtils.showMessage(result.getResult().getCode(), result.getResult().getMsg(), MainActivity.this);

                        }
                    }

                } catch (Exception e) {
                    Log.e("verificationUrl", "Exception  " + e);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("verificationUrl", "volleyError" + volleyError.getCause());

                if (volleyError != null) {
                    Log.w("ZLApiUtils", volleyError.toString());
                } else {
                    Log.w("ZLApiUtils", "error");
                }
            }
        }, this, 2);

    }

    /**
     * Builds a full-width, centred dialog that only the close image (or the adapter, which
     * receives the dialog) can close, since touching outside is disabled.
     */
    private void showProfitDetailDialog(String bg, List<TimeCoupon> timeCouponList) {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.Theme_Light_Dialog);
        dialog.setCanceledOnTouchOutside(false);


        View mView = LayoutInflater.from(this).inflate(R.layout.show_coupon_new,
            null);
        //设置弹窗的位置、动画和尺寸
        Window dialogWindow = dialog.getWindow();
        // The padding is cleared and width set to MATCH_PARENT so the layout fills the screen
        // width instead of the theme's default dialog width.
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(mView);

        RecyclerView mMainCouponList = (RecyclerView) mView.findViewById(R.id.main_coupon_list);
        ImageView mCancelDialog = (ImageView) mView.findViewById(R.id.img_cancel);
        LinearLayout mBg = (LinearLayout) mView.findViewById(R.id.lay_coupon_bg);
        // One coupon gets the coupon_new_bg1 background and two or more get coupon_new_bg, so the
        // image fits the list's height.
        if (timeCouponList.size() == 1) {
            mBg.setBackgroundResource(R.drawable.coupon_new_bg1);
        } else {
            mBg.setBackgroundResource(R.drawable.coupon_new_bg);
        }

        mLayoutManager = new LinearLayoutManager(MainActivity.this);
        mMainCouponList.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list and receives the coupons through setList just
        // below; it also gets this activity and the dialog.
        mMainCouponAdapter = new MainCouponAdapter(MainActivity.this, new ArrayList<TimeCoupon>(), this, dialog);
        mMainCouponList.setAdapter(mMainCouponAdapter);
        mMainCouponAdapter.setList(timeCouponList);
        dialog.show();
        mCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 广播接收器
     *
     */
    public class SDKReceiver extends BroadcastReceiver {
        /**
         * Finds R.id.text_Info in the activity layout on every broadcast and writes a status
         * message for the key check result or a network error; actions outside the three
         * registered ones change only the colour.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            TextView textView = (TextView) MainActivity.this.findViewById(R.id.text_Info);
            textView.setTextColor(Color.RED);
            if (s.equals("permission check error")) {
                // The error code defaults to 0 when the broadcast has no error_code extra.
                textView.setText("key 验证出错! 错误码 :" + intent.getIntExtra("error_code", 0) + " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s.equals("permission check ok")) {
                textView.setText("key 验证成功! 功能可以正常使用");
                textView.setTextColor(Color.YELLOW);
            } else if (s.equals("network error")) {
                textView.setText("网络出错");
            }
        }
    }

    /**
     * Undoes the sensor registration made in onResume.
     */
    @Override
    protected void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Stops location first, then destroys the map and sets mMapView to null, so a late fix returns
     * early in the listener. The receiver and the pending banner task are removed so neither runs
     * against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        unregisterReceiver(mReceiver);
        mBannerViewPager.removeCallbacks(swapTask);
        super.onDestroy();
    }

    /**
     * Code 0 is the storage request: the download resumes only if the first permission is
     * WRITE_EXTERNAL_STORAGE and it was granted. Code 100 is the location request, and an empty
     * result array, as when the request is cancelled, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (permissions.length > 0 && permissions[0].equals(
                    "android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The dialog exists only if forceUpdateDialog has run; otherwise the grant
                    // changes nothing.
                    if (mForceUpdateDialog != null) {
                        mForceUpdateDialog.download();
                    }
                } else {
                    Toast.makeText(this, "some  ...", Toast.LENGTH_SHORT).show();
                }
                break;

            case BAIDU_READ_PHONE_STATE:
                // Only the first result, coarse location, is checked; fine location and phone
                // state are not looked at here.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //百度定位
    public void requestLocationPermission() {

        // If any of the three permissions is missing, it shows a toast and requests all three
        // together with code 100; onRequestPermissionsResult handles the answer.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // Android6.0单独请求权限
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.READ_PHONE_STATE},BAIDU_READ_PHONE_STATE);
        }
    }

}
