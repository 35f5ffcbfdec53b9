/*
 * Turns a list of banner records into pager pages. setItems builds one center-cropped ImageView
 * per banner and queues a Volley image request on the shared RequestManager queue, which fills the
 * view once the bitmap arrives. It stores the views in the inherited page list and then tells the
 * pager that the data changed.
 */
package at;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import az.RequestManager;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.qualaro.bbx.user.common.ViewPagerAdapter;
import com.qualaro.bbx.user.modules.Banners;

import java.util.ArrayList;
import java.util.List;

/** 首页轮播图 */
public class BannerAdapter extends ViewPagerAdapter {
    private final Context mContext;

    public BannerAdapter(Context context) {
        // Starts with an empty page list, so the pager shows nothing until setItems runs.
        super(new ArrayList<View>());
        mContext = context;
    }

    public void setItems(List<Banners> items) {
        // Clearing first makes each call a replacement: calling setItems twice with three banners
        // leaves three pages, not six.
        mListViews.clear();
        for (Banners banner : items) {
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width and height limits of 0 ask Volley for an unscaled decode, and RGB_565 halves
            // the bytes per pixel compared with ARGB_8888. The null error listener means a failed
            // load just leaves the page blank.
            RequestManager.getQueue(mContext).add(new ImageRequest(banner.getPicUrl(), new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
            mListViews.add(imageView);
        }
        notifyDataSetChanged();
    }
}
