/*
 * Shared setup for Robolectric tests of MainActivity. One AppServer is started per JVM, and its
 * URL is put into the bbx.server property before any app class reads it. Before each test the
 * server is reset, and a single listener on the app's Volley queue counts requests queued minus
 * requests finished. settle polls that count while draining the main looper, so tests assert only
 * after replies are delivered. The helpers sign a user in, grant permissions, launch the activity
 * and collect the visible texts.
 */
package com.qualaro.bbx.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.AppServer;

/** Starts the server stand-in once, points the app at it and waits for the app's requests. */
public abstract class AppTestBase {
    static final String USER_ID = "1001";
    static final String UUID = "6f1c2a9e-5b3d-4e8a-9c7f-2d4b8a1e3f60";
    /**
     * Set in a static initializer so that the property exists before ServerConfig loads and fixes
     * BASE_URL; if ServerConfig loaded first, requests would go to its default root.
     */
    static final AppServer SERVER = startServer();
    /**
     * Counts requests in flight on the shared queue; it is static because the queue is static and
     * outlives each test.
     */
    private static final AtomicInteger PENDING = new AtomicInteger();
    /**
     * Prevents a second listener from being added, which would count every request twice.
     */
    private static boolean listening;

    static AppServer startServer() {
        try {
            AppServer server = new AppServer(0);
            System.setProperty("bbx.server", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetServer() throws Exception {
        SERVER.reset();
        if (!listening) {
            listening = true;
            az.RequestManager.getQueue(RuntimeEnvironment.getApplication()).addRequestEventListener(new RequestQueue.RequestEventListener() {
                @Override
                public void onRequestEvent(com.android.volley.Request<?> request, int event) {
                    if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                        PENDING.incrementAndGet();
                    } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                        PENDING.decrementAndGet();
                    }
                }
            });
        }
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    static void signIn(String uuid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userId", USER_ID).putString("uuid", uuid).commit();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds in all, and idles the main
        // looper each round so posted callbacks run. It returns silently on timeout instead of
        // failing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle delivers callbacks that were posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every server answer has been handed to the app. */
    static void settle() throws InterruptedException {
        waitFor(() -> PENDING.get() == 0);
    }

    static ActivityController<MainActivity> start(Intent intent) throws InterruptedException {
        // setup runs create, start, postCreate, resume and visible before the settle wait.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    static MainActivity startMain() throws InterruptedException {
        return start(null).get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent assertStarted(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Counts only shown TextViews with non-empty text. The tree is walked depth first, so
        // texts come out in child order, and subclasses such as Button are included.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
