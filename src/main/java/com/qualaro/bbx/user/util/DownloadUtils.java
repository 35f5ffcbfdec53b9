/*
 * Copies a URL's content into the app's private files directory on a new background thread and
 * returns at once. Any existing file of the same name is replaced, and failures are only logged.
 */
package com.qualaro.bbx.user.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** 保存广告图到应用文件目录 */
public class DownloadUtils {

    public static void save(Context context, final String url, String name) {
        // An empty name falls back to the URL's last path segment: name "" with a path ending in
        // /img/ad.png saves ad.png.
        final File file = new File(context.getFilesDir(), name.length() > 0 ? name : Uri.parse(url).getLastPathSegment());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    Log.w("DownloadUtils", "save " + url + ": " + e);
                }
            }
        }).start();
    }
}
