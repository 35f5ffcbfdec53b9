/*
 * A title bar built in code inside a FrameLayout: a white 18sp title centered, and an icon pinned
 * to the left edge at full height. Callers set the title text, the icon resource, the icon's
 * visibility and its click listener. Child 0 is the title and child 1 is the icon.
 */
package com.qualaro.bbx.user.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** 标题栏：居中标题，左侧操作图标 */
public class KyTitleBar extends FrameLayout {
    private final TextView mTitle;
    private final ImageView mLeftImage;

    public KyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLeftImage = new ImageView(context);
        // Converts 8dp to pixels: on a screen with density 2.0 this is 16px on every side, which
        // enlarges the icon's tap area.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mLeftImage.setPadding(padding, padding, padding, padding);
        addView(mLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftOperationVisible(boolean visible) {
        mLeftImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite its name, this overload only toggles visibility, exactly as setLeftOperationVisible
     * does.
     */
    public void setLeftOperationImage(boolean visible) {
        setLeftOperationVisible(visible);
    }

    public void setLeftOperationImage(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setLeftImageClickListener(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }
}
