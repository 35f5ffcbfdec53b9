/*
 * Robolectric tests that run MainActivity against the local test server, one or more per server
 * job the screen depends on: the last-order row, banners, coupons, the ad picture, the version
 * check and APK download, the customization code, the emergency call and customer service. Each
 * test shapes SERVER.data, the JSON the server answers from, then starts the activity through the
 * AppTestBase helpers and checks views, toasts, dialogs or the next started intent. Data changed
 * before startMain is what the first requests see. Data changed after start shows only once a
 * pause and resume make the activity ask again.
 */
package com.qualaro.bbx.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualaro.bbx.user.event.emergency.CustomizatonActivity;
import com.qualaro.bbx.user.event.emergency.EmergencyInfoSenActivity;
import com.qualaro.bbx.user.event.user.BbLoginActivity;
import com.qualaro.bbx.user.event.user.MyOrderDetailActivity;
import com.qualaro.bbx.user.event.user.RecipientLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stub.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends AppTestBase {

    /**
     * Runs before every test and ahead of any start call, so each MainActivity is created after
     * grantLocation has run.
     */
    @Before
    public void grantLocationFirst() {
        grantLocation();
    }

    /**
     * A RecyclerView binds no rows until it has been measured and laid out, and Robolectric does
     * not do that here for dialog content. The list is measured at exactly 480 px wide and at most
     * 800 px tall, then laid out at that size, so getChildCount and getChildAt see the rows.
     */
    private static RecyclerView couponList(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.main_coupon_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * An AlertDialog button click posts its handling, such as the dismiss or a started activity,
     * to the main looper. Idling the looper runs that work before the caller asserts.
     */
    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the live lastOrder object of user USER_ID inside SERVER.data, not a copy. The
     * server's order/last answer hands out this same object, so edits here change its next answer.
     */
    private static JsonObject lastOrder() {
        return SERVER.data.getAsJsonObject("users").getAsJsonObject(USER_ID).getAsJsonObject("lastOrder");
    }

    /**
     * The expected side of the download checks: the bytes the server sends for name, read straight
     * from its files folder.
     */
    private static byte[] served(String name) throws Exception {
        return Files.readAllBytes(new File(AppServer.FILES, name).toPath());
    }

    /**
     * Sets latestVersion to the app's own AppVersion.NAME, so the version check finds no update
     * and no update dialog appears. sameVersionShowsNoUpdateDialog checks this. The coupon tests
     * rely on it so that the latest dialog is the coupon dialog.
     */
    private static void sameVersion() {
        SERVER.data.addProperty("latestVersion", com.qualaro.bbx.user.util.AppVersion.NAME);
    }

    /**
     * Signing in makes order/last return the user's lastOrder, which shows the status row with its
     * message. Tapping the row opens RecipientLocationActivity for order 20180206001.
     */
    @Test
    public void lastOrderRowShowsStatusOpensTheOrderAndFollowsEveryResume() throws Exception {
        signIn(UUID);
        ActivityController<MainActivity> controller = start(null);
        View row = controller.get().findViewById(R.id.lay_order_status);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("镖师已出发，预计10分钟到达", ((TextView) controller.get().findViewById(R.id.txt_order_status)).getText());
        row.performClick();
        assertEquals("20180206001", assertStarted(controller.get(), RecipientLocationActivity.class).getStringExtra("lastOrderId"));
        // P_C is a status for which the row must be hidden. The edit alone changes nothing on
        // screen until pause and resume trigger a new request and settle lets its answer arrive,
        // which the final GONE proves.
        lastOrder().addProperty("lastOrderStatus", "P_C");
        controller.pause().resume();
        settle();
        assertEquals(View.GONE, row.getVisibility());
    }

    /**
     * The paySuccess extra is the string "true", not a boolean. The order screen must open after
     * the delay and only once.
     */
    @Test
    public void paySuccessOpensTheOrderAfterTwoSeconds() throws Exception {
        signIn(UUID);
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("paySuccess", "true")).get();
        // Before the looper clock is advanced, nothing has been started.
        assertNull(next(activity));
        // idleFor moves the main-looper clock on by 2 s and runs only the messages due by then.
        // This is what releases the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = assertStarted(activity, RecipientLocationActivity.class);
        assertEquals("20180206001", intent.getStringExtra("lastOrderId"));
        // A second 2 s pass starts nothing more, so the delayed start is not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next(activity));
    }

    /**
     * The server answers 401 with the message "登录已失效，请重新登录" when the sent uuid does not match the
     * stored one. The toast count is read after start, so toasts from the first start are ignored.
     * The pause and resume round must then add exactly one toast carrying that message.
     */
    @Test
    public void wrongUuidShowsTheServerMessage() throws Exception {
        signIn("expired");
        ActivityController<MainActivity> controller = start(null);
        int shown = ShadowToast.shownToastCount();
        controller.pause().resume();
        settle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The default data gives two banners, hence two dots. settle lets the picture loads finish
     * before the first page's ImageView is checked for a drawable. Each 5 s of looper time moves
     * the pager one page: 0 to 1, where dot 1 gets shape_val_red, then from the last page back to
     * 0.
     */
    @Test
    public void bannersShowOneDotEachAndMoveOnEveryFiveSeconds() throws Exception {
        MainActivity activity = startMain();
        ViewPager banners = activity.findViewById(R.id.bannerVp);
        LinearLayout dots = activity.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, banners.getVisibility());
        assertEquals(2, dots.getChildCount());
        settle();
        assertNotNull(((ImageView) banners.getChildAt(0)).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banners.getCurrentItem());
        assertEquals(R.drawable.shape_val_red, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, banners.getCurrentItem());
    }

    /**
     * The empty array is set before start, so banner/list answers with an empty bannerList and the
     * pager is hidden.
     */
    @Test
    public void noBannersHideThePager() throws Exception {
        SERVER.data.add("banners", new JsonArray());
        MainActivity activity = startMain();
        assertEquals(View.GONE, activity.findViewById(R.id.bannerVp).getVisibility());
    }

    /**
     * After signIn, coupon/list returns the user's two coupons, giving two rows and the
     * coupon_new_bg background. img_cancel dismisses the dialog.
     */
    @Test
    public void couponsAreListedInADialogThatCloses() throws Exception {
        sameVersion();
        signIn(UUID);
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = couponList(dialog);
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list).contains("20元救援券"));
        assertEquals(R.drawable.coupon_new_bg, shadowOf(dialog.findViewById(R.id.lay_coupon_bg).getBackground()).getCreatedFromResId());
        dialog.findViewById(R.id.img_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Dropping the second coupon before start leaves one, which switches the background to
     * coupon_new_bg1. Tapping that single row also dismisses the dialog.
     */
    @Test
    public void oneCouponGetsTheSingleBackgroundAndTappingItClosesTheDialog() throws Exception {
        sameVersion();
        signIn(UUID);
        // Index 1 is the second coupon of the user's list in data.json.
        SERVER.data.getAsJsonObject("users").getAsJsonObject(USER_ID).getAsJsonArray("coupons").remove(1);
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.coupon_new_bg1, shadowOf(dialog.findViewById(R.id.lay_coupon_bg).getBackground()).getCreatedFromResId());
        RecyclerView list = couponList(dialog);
        list.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The picture is not guaranteed to be complete when startMain returns, so the test waits until
     * the kept file reaches the served file's length. It then compares every byte, since equal
     * length alone does not prove equal contents.
     */
    @Test
    public void adPictureIsKeptInTheAppFiles() throws Exception {
        MainActivity activity = startMain();
        File kept = new File(activity.getFilesDir(), "ad.png");
        waitFor(() -> kept.length() == new File(AppServer.FILES, "ad.png").length());
        assertArrayEquals(served("ad.png"), Files.readAllBytes(kept.toPath()));
    }

    /**
     * Without sameVersion, latestVersion in the data differs from the app's, so startMain shows an
     * UpdateDialog that cannot be cancelled and lists the change notes. With storage permission
     * granted, btn_update downloads the APK to biaobiao/biaobiao.apk on external storage and then
     * starts an install intent for that file.
     */
    @Test
    public void newerVersionShowsTheUpdateDialogWhichDownloadsAndInstalls() throws Exception {
        MainActivity activity = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.qualaro.bbx.user.util.update.UpdateDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("优化下载逻辑"));
        assertFalse(shadowOf(dialog).isCancelable());
        // Granted before the click, so the download starts at once instead of going through the
        // permission request covered by the next test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.btn_update).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "biaobiao/biaobiao.apk");
        // The install intent is started only once the download is done. Its appearance is what the
        // test waits on before comparing the downloaded bytes with the served APK.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertArrayEquals(served(SERVER.data.get("apk").getAsString()), Files.readAllBytes(apk.toPath()));
        // The install intent is ACTION_VIEW with the APK MIME type, and its data path is the
        // downloaded file.
        Intent install = next(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    /**
     * Without the permission, btn_update requests it with request code 0. Robolectric does not
     * answer the request, so the test calls onRequestPermissionsResult itself with
     * PERMISSION_DENIED and expects the refusal to end in a toast.
     */
    @Test
    public void updateAsksForStoragePermissionAndToastsWhenRefused() throws Exception {
        MainActivity activity = startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("some  ...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the versions equal and no signIn in this test, startMain shows no dialog of any kind.
     */
    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        sameVersion();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Tapping img_customization loads CUSTOMIZATION_URL into the web view. The submit view is
     * clickable only while the code field holds text. Once the field is cleared, a click starts
     * nothing.
     */
    @Test
    public void customizationTabLoadsThePageAndCodeEnablesSubmit() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.img_customization).performClick();
        assertEquals(az.ServerConfig.CUSTOMIZATION_URL, shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        View submit = activity.findViewById(R.id.txt_customization_code_submit);
        ((EditText) activity.findViewById(R.id.txt_customization_code)).setText("QY2018");
        assertTrue(submit.isClickable());
        ((EditText) activity.findViewById(R.id.txt_customization_code)).setText("");
        assertFalse(submit.isClickable());
        submit.performClick();
        assertNull(next(activity));
    }

    /**
     * Signed out, submitting a code opens BbLoginActivity without asking the server. After signIn
     * the same click goes to customization/submit. QY2018 is in the data's customCodes, so the
     * server returns a new orderId and CustomizatonActivity gets it. NOPE is not, so the server
     * answers code 600 and the app shows customization_code_error in an alert, which its positive
     * button closes.
     */
    @Test
    public void customizationCodeIsSubmittedWhenSignedIn() throws Exception {
        MainActivity activity = startMain();
        EditText code = activity.findViewById(R.id.txt_customization_code);
        View submit = activity.findViewById(R.id.txt_customization_code_submit);
        code.setText("QY2018");
        submit.performClick();
        assertStarted(activity, BbLoginActivity.class);
        signIn(UUID);
        submit.performClick();
        settle();
        Intent intent = assertStarted(activity, CustomizatonActivity.class);
        assertNotNull(intent.getStringExtra("customizationOrderId"));
        code.setText("NOPE");
        submit.performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.customization_code_error), shadowOf(dialog).getMessage());
        press(dialog);
        assertFalse(dialog.isShowing());
    }

    /**
     * With tips removed from lastOrder, the emergency button shows no order dialog. It leads to
     * BbLoginActivity while signed out, and to EmergencyInfoSenActivity from a MainActivity
     * started after signIn.
     */
    @Test
    public void emergencyCallOpensLoginOrEmergencyInfoWithoutTips() throws Exception {
        lastOrder().remove("tips");
        MainActivity activity = startMain();
        activity.findViewById(R.id.emergency_call).performClick();
        assertStarted(activity, BbLoginActivity.class);
        signIn(UUID);
        activity = startMain();
        activity.findViewById(R.id.emergency_call).performClick();
        assertStarted(activity, EmergencyInfoSenActivity.class);
    }

    @Test
    public void emergencyCallWithTipsLeadsOnByOrderStatus() throws Exception {
        signIn(UUID);
        Object[][] cases = {{"Z", "去支付", RecipientLocationActivity.class, "lastOrderId"},
                {"I", "前往", MyOrderDetailActivity.class, "detailOrderId"},
                {"S", "查看镖师动态", RecipientLocationActivity.class, "lastOrderId"},
                {null, "查看镖师动态", RecipientLocationActivity.class, "lastOrderId"}};
        for (Object[] c : cases) {
            // Gson's addProperty with a null String stores JsonNull under the key rather than
            // removing it, so the null case still sends lastOrderStatus.
            lastOrder().addProperty("lastOrderStatus", (String) c[0]);
            // A new MainActivity per case, so each one fetches the status just set.
            MainActivity activity = startMain();
            activity.findViewById(R.id.emergency_call).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您有一个正在进行的订单", shadowOf(dialog).getMessage());
            assertEquals(c[1], dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            press(dialog);
            assertEquals("20180206001", assertStarted(activity, (Class<?>) c[2]).getStringExtra((String) c[3]));
        }
    }

    /**
     * The dialog's message is the number itself. Its positive button starts ACTION_DIAL with a
     * tel: URI, which opens the dialer with the number filled in but places no call.
     */
    @Test
    public void customerServiceDialsTheNumber() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.img_service_call).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("联系客服", shadowOf(dialog).getTitle());
        assertEquals("4000000000", shadowOf(dialog).getMessage());
        press(dialog);
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
