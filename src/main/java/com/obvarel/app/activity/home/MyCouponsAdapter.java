/*
 * Shows a list of Coupon objects in rows inflated from item_member_news; BaseAdapter handles the
 * empty state through getEmptyTitle and getEmptyViewResourceId. addItems replaces the whole list
 * and refreshes it, and onBind reads each row's coupon from that same mCoupons list by position.
 * Each row tags its item view with the bound coupon. A click listener, set once per holder, reads
 * that tag to decide whether to pass the coupon to mCallback. setCouponStatus only changes which
 * empty-state text is shown.
 */
package com.obvarel.app.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvarel.app.R;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import java.util.ArrayList;

public class MyCouponsAdapter extends BaseAdapter {
    private ArrayList<Coupon> mCoupons = new ArrayList<>();
    /**
     * True by default, which selects the no-coupon hint. False selects the no-coupon-history hint.
     */
    private boolean isValidCoupon = true;

    public void setCouponStatus(boolean isValidCoupon) {
        this.isValidCoupon = isValidCoupon;
    }

    @Override
    protected int getEmptyTitle() {
        return isValidCoupon ? R.string.page_g0_00_00_00_no_coupon_hint : R.string.page_g0_00_00_00_no_coupon_history_hint;
    }

    @Override
    public int getDataCount() {
        return mCoupons.size();
    }

    public void addItems(ArrayList<Coupon> items) {
        // A null argument is treated as an empty list, so the adapter ends up empty instead of
        // throwing.
        if (items == null) items = new ArrayList<>();
        mCoupons.clear();
        mCoupons.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        // Only empties the backing list. Unlike addItems, it sends no change notification of its
        // own.
        mCoupons.clear();
    }

    @Override
    public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_news, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // The point text is hidden on every row of this list, although onBind still fills it in.
        viewHolder.txtPoint.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback == null) return;
                // onBind sets the tag each time, so a click always sees the coupon currently bound
                // to this recycled row.
                Coupon coupon = (Coupon) v.getTag();
                // Used coupons are ignored unless their state is "4", the state stamped with
                // icon_stamp_transfer. For example, a used coupon in state "1" returns here, while
                // any unused coupon reaches the callback.
                if (coupon.isUsed() && !"4".equals(coupon.getCouponStates())) return;
                mCallback.onClick(coupon);
            }
        });
        return viewHolder;
    }

    @Override
    public int getEmptyViewResourceId() {
        return R.layout.item_empty_view;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills its fields in the constructor.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageview)
        ImageView imageview;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_content)
        TextView txtContent;

        @BindView(R.id.txt_point)
        TextView txtPoint;

        @BindView(R.id.txt_change)
        TextView txtChange;

        @BindView(R.id.view_stamp)
        View viewStamp;

        @BindView(R.id.view_divide)
        View viewDivide;

        @BindView(R.id.ll_action)
        LinearLayout llAction;

        @BindView(R.id.cl_left)
        ConstraintLayout clLeft;

        @BindView(R.id.cl_right)
        ConstraintLayout clRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {
            // Blanks the image and texts. txtChange, the stamp and the action area are left alone
            // because onBind sets them on every bind.
            imageview.setImageResource(android.R.color.transparent);
            txtTitle.setText("");
            txtContent.setText("");
            txtPoint.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // position must be within mCoupons, so getDataCount must report this list's size.
            Coupon coupon = mCoupons.get(position);
            itemView.setTag(coupon);
            // Any exception while filling the row is printed and swallowed. The row stays partly
            // filled instead of breaking the list.
            try {
                txtTitle.setText(coupon.getTitle());
                // The point count is concatenated with point_text; for example, 50 becomes "50"
                // followed by that string.
                txtPoint.setText(coupon.getCouponPoints() + txtPoint.getContext().getString(R.string.point_text));
                // A redeem type of "1" picks the redeem label. Any other value, including null,
                // picks the use label.
                if ("1".equals(coupon.getRedeemType())) {
                    txtChange.setText(R.string.page_g0_00_00_00_coupon_item_redeem);
                } else {
                    txtChange.setText(R.string.page_g0_00_00_00_coupon_item_use);
                }
                // Used coupons show a stamp chosen by state and hide the action area. Unused
                // coupons hide the stamp and show the actions.
                if (coupon.isUsed()) {
                    if ("1".equals(coupon.getCouponStates())) {
                        // 已使用
                        viewStamp.setBackgroundResource(R.mipmap.icon_stamp_used);
                    } else if ("2".equals(coupon.getCouponStates())) {
                        // 已归还
                        viewStamp.setBackgroundResource(R.mipmap.icon_stamp_return);
                    } else if ("3".equals(coupon.getCouponStates())) {
                        // 已过期
                        viewStamp.setBackgroundResource(R.mipmap.icon_stamp_expired);
                    } else if ("4".equals(coupon.getCouponStates())) {
                        // 已转让
                        viewStamp.setBackgroundResource(R.mipmap.icon_stamp_transfer);
                    }
                    viewStamp.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.GONE);
                } else {
                    viewStamp.setVisibility(View.GONE);
                    llAction.setVisibility(View.VISIBLE);
                }

                // State "4" shows the transfer time. Every other state shows the redeem window as
                // start ~ end, with both dates passed through Utils.convertDate.
                if ("4".equals(coupon.getCouponStates())) {
                    txtContent.setText(txtContent.getContext().getString(R.string.page_d3_00_00_00_transfer_date_format, coupon.getCouponStatesTime()));
                } else {
                    txtContent.setText(txtContent.getContext().getString(R.string.page_d3_00_00_00_expire_date_format, Utils.convertDate(coupon.getRedeemStartDate()) + " ~ " + Utils.convertDate(coupon.getRedeemEndDate())));
                }

                // Glide loads the small feature image into the row. If getFeatureImageSmall
                // returns null, the resulting exception is caught by the surrounding catch.
                Glide.with(imageview).load(coupon.getFeatureImageSmall().getUrl()).into(imageview);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
