/*
 * Presents a non-cancelable update prompt. Chained setters store the title, text, size, date, URL
 * and target file, and show inflates the layout and fills it from those fields, so all of them
 * must be set before show. The update button asks for storage permission when it is missing and
 * otherwise calls download. download streams the file on a worker thread, reports progress through
 * a main-looper Handler and then opens the file with the system installer.
 */
package com.qualaro.bbx.user.util.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ax.ToastUtils;

import com.qualaro.bbx.user.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

/** 强制升级对话框：下载安装包并交给系统安装 */
public class UpdateDialog extends Dialog {
    private final Activity mActivity;
    /**
     * Lets the worker thread in download hand view updates to the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mContent;
    private float mSize;
    private String mTitle;
    private String mVersionName;
    private String mUrl;
    private String mDate;
    private String mFolder;
    private String mFileName;
    private ProgressBar mProgress;

    public UpdateDialog(Activity activity) {
        super(activity, R.style.Theme_Light_Dialog);
        mActivity = activity;
        // Back presses and taps outside the dialog do not dismiss it.
        setCancelable(false);
    }

    public UpdateDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public UpdateDialog setSize(float size) {
        mSize = size;
        return this;
    }

    public UpdateDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UpdateDialog setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public UpdateDialog setUrl(String url) {
        mUrl = url;
        return this;
    }

    public UpdateDialog setDate(String date) {
        mDate = date;
        return this;
    }

    public UpdateDialog setFolder(String folder) {
        mFolder = folder;
        return this;
    }

    public UpdateDialog setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    @Override
    public void show() {
        // The layout is inflated here rather than in the constructor, so the setters can run in
        // any order beforehand.
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.txt_update_title)).setText(mTitle);
        ((TextView) findViewById(R.id.txt_update_info)).setText("版本：" + mVersionName + "  大小：" + mSize + "M  " + mDate);
        ((TextView) findViewById(R.id.txt_update_content)).setText(mContent);
        mProgress = (ProgressBar) findViewById(R.id.pb_update);
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the permission is missing, the click only sends a request with code 0 and
                // downloads nothing; download then has to be called separately once the permission
                // is granted.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    download();
                }
            }
        });
        super.show();
    }

    /** 下载并安装 */
    public void download() {
        // Disabled first so that a second tap cannot start another download into the same file.
        findViewById(R.id.btn_update).setEnabled(false);
        mProgress.setVisibility(View.VISIBLE);
        final File file = new File(mFolder, mFileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The mkdirs result is ignored; a folder that cannot be created shows up as an
                    // exception when the output stream opens.
                    file.getParentFile().mkdirs();
                    URLConnection connection = new URL(mUrl).openConnection();
                    // getContentLength gives -1 when the server sends no length.
                    final int total = connection.getContentLength();
                    int done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Whole percent: 4096 of 16384 bytes gives 25, and with an unknown
                            // total the bar stays at 0. The value is kept in a final local so that
                            // each posted Runnable keeps its own chunk's progress.
                            final int progress = total > 0 ? done * 100 / total : 0;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgress.setProgress(progress);
                                }
                            });
                        }
                    }
                    // Posted only after try-with-resources has closed both streams, so the
                    // installer receives the complete file.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, from a bad URL to a write error, ends up here. The partial
                    // file is kept, and the button is re-enabled so the user can retry.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(mActivity, "下载失败");
                            findViewById(R.id.btn_update).setEnabled(true);
                        }
                    });
                }
            }
        }).start();
    }
}
