/*
 * Binds a list of TimeCoupon records to RecyclerView rows that show each coupon's name and end
 * time. Tapping any row only dismisses the dialog passed to the constructor. The list is kept by
 * reference, and setList swaps it and redraws every row.
 */
package at;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualaro.bbx.user.R;
import com.qualaro.bbx.user.modules.TimeCoupon;

import java.util.List;

/** 首页优惠券弹窗列表，点击优惠券关闭弹窗 */
public class MainCouponAdapter extends RecyclerView.Adapter<MainCouponAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Read directly by getItemCount and onBindViewHolder, so a null list fails on the first layout
     * pass.
     */
    private List<TimeCoupon> mList;
    private final Dialog mDialog;

    public MainCouponAdapter(Context context, List<TimeCoupon> list, Activity activity, Dialog dialog) {
        mContext = context;
        mList = list;
        mDialog = dialog;
    }

    public void setList(List<TimeCoupon> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches it later.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeCoupon coupon = mList.get(position);
        holder.name.setText(coupon.getCouponName());
        holder.endTime.setText(coupon.getEndTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView endTime;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_coupon_name);
            endTime = (TextView) itemView.findViewById(R.id.txt_coupon_end_time);
        }
    }
}
