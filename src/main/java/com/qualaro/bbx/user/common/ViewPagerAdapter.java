/*
 * A PagerAdapter over a list of prebuilt views. Each page object is the View itself: it is added
 * to the container when the pager asks for it and removed when the pager drops it. Subclasses
 * refill the list and call notifyDataSetChanged.
 */
package com.qualaro.bbx.user.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** 以 View 列表为页面的 PagerAdapter */
public class ViewPagerAdapter extends PagerAdapter {
    protected List<View> mListViews;

    public ViewPagerAdapter(List<View> listViews) {
        mListViews = listViews;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position));
        return mListViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
