/*
 * Signs in first when the uuid system property is set, so the screen can be seen either signed out
 * or as a given user. After startMain it prints the server URL, the screen's texts, the latest
 * toast and the texts of any dialog still showing. It then lays out and draws the decor view into
 * a 480 by 800 bitmap.
 */
package com.qualaro.bbx.user;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** The start (see README): MainActivity against the server stand-in; prints the screen and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Given as -Duuid=…; without it the app starts without a signIn call.
        if (System.getProperty("uuid") != null) {
            signIn(System.getProperty("uuid"));
        }
        MainActivity activity = startMain();
        View screen = activity.getWindow().getDecorView();
        System.out.println("server: " + SERVER.url() + "\nscreen: " + texts(screen));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already have been dismissed, so only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        // The decor view has no size until it is measured and laid out, and drawing it unmeasured
        // would leave the bitmap blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
