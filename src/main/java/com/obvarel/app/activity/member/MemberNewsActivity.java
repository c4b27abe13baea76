/*
 * Shows the member's point balance, two expiring-point lines and a list of exchangeable coupons.
 * Each time the screen resumes, getData shows progress and runs doApiGetMemberBonus; once that
 * reports done, it requests the coupon list. The coupon result is kept in mCouponList, and setData
 * pushes it into NewsAdapter and reads the stored member bonus for the point texts. Tapping a row
 * opens MemberNewsDetailActivity with that coupon's id, and the header link opens
 * MyCouponsActivity.
 */
package com.obvarel.app.activity.member;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.MyCouponsActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.data.MemberBonusInfo;
import com.obvarel.app.network.request.CouponListRequest;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MemberNewsActivity extends BaseActivity {

    @BindView(R.id.ll_header_mycoupon)
    LinearLayout llHeaderMyCoupon;//标题优惠券
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_point)
    TextView txtPoint;
    @BindView(R.id.txt_expire_top)
    TextView txtExpireTop;
    @BindView(R.id.txt_expire_bottom)
    TextView txtExpireBottom;

    /**
     * The adapter and decoration are kept as fields because setData feeds both after each load.
     */
    NewsAdapter newsAdapter;
    PaddingItemDecoration itemDecoration;
    /**
     * Holds the latest coupon list from the server and is set only by a successful coupon
     * response.
     */
    ArrayList<Coupon> mCouponList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_news);
        // initView dereferences the bound header and list views, so it must run after
        // setContentView.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, not in onCreate, refreshes the points and coupons every time the user
        // comes back, for example after exchanging a coupon on the detail screen.
        getData();
    }

    @OnClick(R.id.ll_header_mycoupon)
    void onClickMyCoupon() {
        launchClass(MyCouponsActivity.class);
    }

    @Override
    protected void initView() {


        setHeaderTitle(R.string.page_d3_00_00_00_page_title);
        setHeaderBack();
        llHeaderMyCoupon.setVisibility(View.VISIBLE);

        newsAdapter = new NewsAdapter();
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both outer paddings are 8dp. The decoration also needs the item count, which setData
        // supplies after each load.
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(this, 8), Utils.dp2px(this, 8));
        itemDecoration.setPerItemPadding(Utils.dp2px(this, 0));
        recyclerView.addItemDecoration(itemDecoration);


    }

    @Override
    public void setData() {

        // addItems replaces the adapter's rows, so repeated loads from onResume do not stack
        // duplicate rows.
        newsAdapter.addItems(mCouponList);
        itemDecoration.setItemCount(newsAdapter.getDataCount());



        MemberBonusInfo memberBonusInfo= SharedPreferenceUtil.getInstance(this).getMemberBonus();

        try {
            // Points arrive as a string. Any failure here, such as a missing bonus summary or a
            // non-integer like "12.5", is logged and leaves the previous text in txtPoint.
            String points = memberBonusInfo.getBonusSummaryInfo().getLevelNowPoints();
            txtPoint.setText(Utils.doubleToStringNoDecimal(Integer.parseInt(points)));
        }catch (Exception e){
            e.printStackTrace();
        }




        // The top line pairs this year's points with their end date, and the bottom line does the
        // same for next year; both use one format string.
        txtExpireTop.setText(getString(R.string.page_d3_00_00_00_expire_point_format,
                memberBonusInfo.getBonusSummaryInfo().getThisYearPoints(),
                memberBonusInfo.getBonusSummaryInfo().getThisYearBonusEndDate()));
        txtExpireBottom.setText(getString(R.string.page_d3_00_00_00_expire_point_format,
                memberBonusInfo.getBonusSummaryInfo().getNextYearPoints(),
                memberBonusInfo.getBonusSummaryInfo().getNextYearBonusEndDate()));


    }

    private void getData() {
        showProgress(true);
        // The coupon request starts only from onDone, so the bonus step finishes before setData
        // reads the member bonus from SharedPreferenceUtil.
        doApiGetMemberBonus(new Callback() {
            @Override
            public void onDone() {

                doApiGetCoupons();
            }
        });
    }

    private void doApiGetCoupons() {

        mDisposables.add(
                ApiService.getInstance().getApi().getCouponList(CouponListRequest.getRequest(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result, throwable) -> {

                            // Progress is hidden before the result check, so a failed call does
                            // not leave the spinner showing.
                            showProgress(false);

                            // On failure the method returns early, and the list and points shown
                            // before stay as they were.
                            if (!handleResultSuccess(result, throwable)) {
                                return;
                            }

                            mCouponList = result.getResult().getCouponList();
                            setData();
                        })
        );

    }

    /**
     * The class is inner, not static, so row clicks can call the activity's launchClassExtras and
     * rows can use getString.
     */
    public class NewsAdapter extends BaseAdapter {

        /**
         * The adapter's own copy of the rows; getDataCount reports its size.
         */
        private ArrayList<Coupon> mCoupons;

        public NewsAdapter() {
            mCoupons = new ArrayList<>();
        }

        @Override
        public int getDataCount() {
            return mCoupons.size();
        }

        /**
         * Replaces the rows instead of appending: the old rows are cleared first, then a full
         * refresh is requested.
         */
        public void addItems(ArrayList<Coupon> coupons) {
            mCoupons.clear();
            mCoupons.addAll(coupons);
            notifyDataSetChanged();
        }

        /**
         * Empties the rows without notifying the RecyclerView, so the caller must request a
         * refresh itself.
         */
        public void clear() {
            mCoupons.clear();
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_member_news, parent, false));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon comes from the tag that onBind puts on the item view, so the
                    // listener opens the row's current coupon even after the holder is reused.
                    Coupon item = (Coupon) v.getTag();
                    Bundle args = new Bundle();
                    // MemberNewsDetailActivity reads this id back from the same BUNDLE_DATA key.
                    args.putString("BUNDLE_DATA", item.getId());
                    launchClassExtras(MemberNewsDetailActivity.class, args);
                }
            });
            return viewHolder;
        }

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getEmptyViewResourceId(), parent, false));
            // An empty list shows a blank placeholder: no title text, and with resource 0, no icon
            // background.
            emptyViewHolder.txtEmptyTitle.setText("");
            emptyViewHolder.viewEmptyIcon.setBackgroundResource(0);
            return emptyViewHolder;
        }

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {
                // Resets the shown content. txtChange is not reset here because onBind sets both
                // its text and its background on every bind.
                imageview.setImageResource(android.R.color.transparent);
                txtTitle.setText("");
                txtContent.setText("");
                txtPoint.setText("");
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                Coupon item = mCoupons.get(position);
                // The click listener set in getNormalViewHolder reads this tag back.
                itemView.setTag(item);

                try {
                    // With zero or fewer remaining, for example 0, the row shows the
                    // cannot-exchange label on the done background. With 3 remaining it shows the
                    // exchange label on the valid background.
                    if(item.getUnRedeemedNum()<=0){
                        txtChange.setText(R.string.page_d3_00_00_00_list_cant_exchange);
                        txtChange.setBackgroundResource(R.drawable.bg_exchange_done_radius);
                    }else {
                        txtChange.setText(R.string.page_d3_00_00_00_exchange);
                        txtChange.setBackgroundResource(R.drawable.bg_exchange_valid_radius);
                    }
                    txtChange.setTextColor(Color.parseColor("#ffffff"));
                    txtTitle.setText(item.getTitle());

                    String redeemStartDate = item.getRedeemStartDate();
                    // Missing dates become empty strings, so a coupon with no start date and end
                    // date E shows "~E" inside the format.
                    redeemStartDate = TextUtils.isEmpty(redeemStartDate) ? "" : redeemStartDate;
                    String redeemEndDate = item.getRedeemEndDate();
                    redeemEndDate = TextUtils.isEmpty(redeemEndDate) ? "" : redeemEndDate;
                    txtContent.setText(getString(R.string.page_d3_00_00_00_expire_date_format, redeemStartDate + "~" + redeemEndDate));
                    // Shows the coupon's point cost followed by the point unit text.
                    txtPoint.setText(item.getCouponPoints() + getString(R.string.point_text));
                    // The image load comes last, so if the coupon has no small feature image, the
                    // exception reaches the catch after the texts are already set.
                    Glide.with(imageview).load(item.getFeatureImageSmall().getUrl()).into(imageview);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }

}
