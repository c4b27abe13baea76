/*
 * Drives the home screen: a looping banner pager of cover stories with dot indicators, a
 * horizontal news thumbnail strip, a short news list, and counters for points, coupons and
 * vouchers. onCreate builds the views, starts the one-time cover and news requests, sets the
 * counters to zero and follows a notification launch. onResume refreshes the counters, uploads the
 * push token if needed and starts a Timer that advances the banner, which onPause stops. Each
 * request runs on the io scheduler, delivers on the main thread and is kept in mDisposables.
 * Cover, ad and news taps lead to detail pages, a shuttle-bus webview or the browser.
 */
package com.obvarel.app.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.order.OrdersActivity;
import com.obvarel.app.activity.overview.NewsAdapter;
import com.obvarel.app.activity.overview.NewsDetailActivity;
import com.obvarel.app.activity.overview.NewsListActivity;
import com.obvarel.app.customlayout.AdLayout;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Cover;
import com.obvarel.app.network.data.News;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.GiftListRequest;
import com.obvarel.app.network.request.MemberCouponListRequest;
import com.obvarel.app.network.request.NewsListRequest;
import com.obvarel.app.network.request.PushTokenRequest;
import com.obvarel.app.template.BottomTemplateInfo;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;
import com.obvarel.app.view.CustomTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.btn_header_back) Button btnHeaderBack;
    @BindView(R.id.btn_header_menu) Button btnHeaderMenu;
    /**
     * Seconds between automatic banner advances. The timer uses it, times 1000, as both its start
     * delay and its period.
     */
    private int bannerDisplayTime = 5;

    @BindView(R.id.view_pager) ViewPager2 viewPager;
    @BindView(R.id.tab_dots) CustomTabLayout tabLayout;
    @BindView(R.id.txt_my_points) TextView txtMyPoints;
    @BindView(R.id.txt_my_coupons) TextView txtCoupons;
    @BindView(R.id.txt_my_vouchers) TextView txtVouchers;

    CoverAdapter coverAdapter;
    @BindView(R.id.thumbnail_recycler) RecyclerView thumbnailRecyclerView;
    PaddingItemDecoration thumbnailItemDecoration;
    HomeThumbnailAdapter homeThumbnailAdapter;

    @BindView(R.id.home_news_recycler) RecyclerView homeNewsRecyclerView;
    PaddingItemDecoration newsItemDecoration;
    NewsAdapter homeNewsAdapter;
    AdLayout adLayout;

    @OnClick(R.id.txt_my_coupons)
    void onClickMyCoupons() { launchClass(MyCouponsActivity.class); }
    @OnClick(R.id.txt_my_points)
    void onClickMyPoints() { launchClass(MyPointsActivity.class); }
    @OnClick(R.id.txt_my_vouchers)
    void onClickMyVouchers() { launchClass(MyVouchersActivity.class); }
    /**
     * Both "more" links open the same list screen; the Constant bundle passed along decides which
     * news it shows.
     */
    @OnClick(R.id.txt_news_more)
    void onClickNewsMore() {
        launchClassExtras(NewsListActivity.class, Constant.getHotNews());
    }
    @OnClick(R.id.txt_food_more)
    void onClickFoodMore() {
        launchClassExtras(NewsListActivity.class, Constant.getInformationNews());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // initView must run before getData, because getData's callbacks fill the adapters and
        // decorations that initView creates. setData then shows 0 in each counter until the
        // requests in onResume answer.
        initView();
        getData();
        setData();
        // Runs last, so the home screen is fully set up before any notification target is
        // launched.
        checkBatchNotification();
    }

    @Override
    protected BottomTemplateInfo.Mode getTemplateBottomMode() {
        return BottomTemplateInfo.Mode.Home;
    }

    /**
     * Shows the page ad at most once while isDisplayHomeAd is set, and ignores a cover without a
     * feature image URL. The AdLayout and its callback are created once and reused. Tapping the ad
     * handles it like a cover tap and then closes the overlay.
     */
    private void showAdLayoutIfNeed(Cover cover) {
        if (cover == null || cover.getFeatureImage() == null || TextUtils.isEmpty(cover.getFeatureImage().getUrl())) { return;}
        if (isDisplayHomeAd) return;
        isDisplayHomeAd = true;

        if (adLayout == null) {
            adLayout = new AdLayout(this);
            adLayout.setCallback(new AdLayout.Callback() {
                @Override
                public void onClickAd(Cover cover) {
                    onClickCover(cover);
                    adLayout.dismiss();
                }
            });
        }
        adLayout.updateLayout(cover);
        adLayout.show();
    }

    /**
     * Handles a launch from a push notification; only extras with BATCH_TRIGGER set to true are
     * acted on. A BATCH_HOST of query_order opens the orders list, and any other host passes the
     * whole extras bundle to the notifications screen.
     */
    private void checkBatchNotification() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        if (!bundle.getBoolean("BATCH_TRIGGER")) return;

        String host = bundle.getString("BATCH_HOST");
        if ("query_order".equals(host)) {
            launchClass(OrdersActivity.class);
            return;
        }

        launchClassExtras(NotificationsActivity.class, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner timer so it does not move the pager while the screen is hidden;
        // onResume builds a new one.
        stopBannerTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

       doApiAddMemberToken();
       doApiGetOwnNotification();

        // Level points of 10000 or more are shown in thousands using integer division: 12345 /
        // 1000 = 12, shown as 12k, while 9999 is shown whole. A failed call leaves the label as it
        // was, and a non-numeric value is caught.
        mDisposables.add( ApiService.getInstance().getApi().getMemberBonus( DefaultRequest.getRequest(this) )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( result, throwable )-> {
                    if (!handleResultSuccessNoAlert(result, throwable)) return;
                    try {
                        int now = Integer.parseInt(result.getResult().getBonusSummaryInfo().getLevelNowPoints());
                        if (now >= 10000) {
                            txtMyPoints.setText(Utils.doubleToStringNoDecimal(now / 1000) + "k");
                        }
                        else txtMyPoints.setText(Utils.doubleToStringNoDecimal(now));
                    } catch (Exception e) { e.printStackTrace(); }
                } ));

        // The coupon count is the list size. A failed call or any missing part of the result
        // throws inside the try, which leaves the count at 0, and that 0 is still written to the
        // label.
        mDisposables.add( ApiService.getInstance().getApi().getMyCouponList( MemberCouponListRequest.getRequest(this))
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( result, throwable )-> {
                    int cnt = 0;
                    try { cnt = result.getResult().getMyCouponList().size(); } catch (Exception e) {}
                    txtCoupons.setText(cnt + "");
                } ));

        // getGoods starts the voucher total. startBannerTimer here pairs with stopBannerTimer in
        // onPause.
        getGoods();
        startBannerTimer();
    }

    /**
     * Fetches the gift list for request value 0 and passes its total to getGifts, which fetches
     * value 1 and shows the sum. The voucher label therefore needs both answers: totals "3" and
     * "2" show 5. A missing result at either step leaves the label unchanged, and so does a
     * non-numeric total.
     */
    private void getGoods() {
        mDisposables.add( ApiService.getInstance().getApi().getGiftList(GiftListRequest.getRequest(this, 0))
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(( result, throwable )-> {
                    if (result == null || result.getResult() == null || result.getResult().getTotalAmount() == null)
                        return;
                    getGifts(result.getResult().getTotalAmount());
                } ));
    }

    private void getGifts(String giftAmount) {
        mDisposables.add(ApiService.getInstance().getApi().getGiftList(GiftListRequest.getRequest(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (result == null || result.getResult() == null || result.getResult().getTotalAmount() == null)
                        return;
                    try {
                        txtVouchers.setText(Utils.doubleToStringNoDecimal(
                                Integer.parseInt(giftAmount) + Integer.parseInt(result.getResult().getTotalAmount())));
                    } catch ( Exception e) { e.printStackTrace(); }
                }));
    }

    /**
     * Sets all three counters to 0; onCreate calls this before any request has answered.
     */
    @Override
    public void setData() {
        txtMyPoints.setText("0");
        txtCoupons.setText("0");
        txtVouchers.setText("0");
    }

    /**
     * The first back press only closes an ad that is showing. Otherwise the ad flag is cleared
     * before leaving, so showAdLayoutIfNeed can show the ad again later.
     */
    @Override
    public void onBackPressed() {
        if (adLayout != null && adLayout.isShowing()) {
            adLayout.dismiss();
            return;
        }
        isDisplayHomeAd = false;
        super.onBackPressed();
    }

    /**
     * Gives the cover pager, thumbnail strip and news list their adapters and layout. The padding
     * decorations created here receive their item counts later from getData.
     */
    @Override
    protected void initView() {
        setDrawer();
        setTemplateBottom(BottomTemplateInfo.Mode.Home);
        btnHeaderBack.setVisibility(View.GONE);
        btnHeaderMenu.setVisibility(View.VISIBLE);
        setHeaderImage();
        setHeaderNotification();
        setHeaderMembercard();
        setHeaderCart();

        coverAdapter = new CoverAdapter();
        viewPager.setAdapter(coverAdapter);


        homeThumbnailAdapter = new HomeThumbnailAdapter();
        thumbnailRecyclerView.setAdapter(homeThumbnailAdapter);
        thumbnailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Thumbnails run horizontally with 12dp padding values converted to pixels; the news list
        // below uses 2dp and 8dp.
        thumbnailItemDecoration = new PaddingItemDecoration(Utils.dp2px(this, 12f), Utils.dp2px(this, 12f));
        thumbnailItemDecoration.setType(PaddingItemDecoration.TYPE_HORIZONTAL);
        thumbnailRecyclerView.addItemDecoration(thumbnailItemDecoration);

        homeNewsAdapter = new NewsAdapter();
        homeNewsRecyclerView.setAdapter(homeNewsAdapter);
        homeNewsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsItemDecoration = new PaddingItemDecoration(Utils.dp2px(this, 2f), Utils.dp2px(this, 8f));
        homeNewsRecyclerView.addItemDecoration(newsItemDecoration);
        // A tap on a news list item opens the detail page with the item's id under BUNDLE_DATA.
        homeNewsAdapter.setCallback(new BaseAdapter.Callback<News>(){
            @Override
            public void onClick(News item) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_DATA", item.getId());
                launchClassExtras(NewsDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Starts three independent requests. Each callback fills its own view (the banner, the
     * thumbnail strip or the news list), so the order in which the answers arrive does not affect
     * the others.
     */
    private void getData() {
        // 廣告內容
        mDisposables.add( ApiService.getInstance().getApi().getCoverStoryList()
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( result, throwable )-> {
                    // Splits the covers. Page ads go to pageAds whatever their image, and only
                    // non-ad covers with a non-empty feature image URL become banner pages.
                    if (!handleResultSuccessNoAlert(result, throwable)) return;

                    ArrayList<Cover> pageAds = new ArrayList<>();
                    ArrayList<Cover> covers = new ArrayList<>();

                    for (Cover s : result.getResult()) {
                        if (s.isPageAd()) pageAds.add(s);
                        else if (!s.isPageAd() && s.getFeatureImage() != null && TextUtils.isEmpty(s.getFeatureImage().getUrl()) == false)
                            covers.add(s);
                    }
                    // by date
                    Collections.sort(pageAds, new Comparator<Cover>() {
                        // Sorts page ads newest publish date first, since a later d1 returns -1; a
                        // date that fails to build returns 0.
                        @Override
                        public int compare(Cover a1, Cover a2) {
                            try {
                                Date d1 = new Date(a1.getPublishDate());
                                Date d2 = new Date(a2.getPublishDate());
                                return d1.after(d2) ? -1 : 1;
                            } catch (Exception e) {
                                return 0;
                            }
                        }
                    });
                    setBannerData(covers);
                    // show home ad
                    if (pageAds.size() > 0) {
                        // Only the newest page ad is offered to showAdLayoutIfNeed, and only after
                        // the banner has been filled.
                        showAdLayoutIfNeed(pageAds.get(0));
                    }
                 } ));

        // newsThumnail
        mDisposables.add( ApiService.getInstance().getApi().getNewsList(new NewsListRequest(""))
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( result, throwable )-> {
                    // A failed call only hides the progress indicator. On success, every returned
                    // item is appended and the decoration is given the new item count.
                    if (!handleResultSuccess( result, throwable)) {
                        showProgress(false);
                        return;
                    }
                    homeThumbnailAdapter.addItems(result.getResult());
                    thumbnailItemDecoration.setItemCount( homeThumbnailAdapter.getDataCount() );
                } ));

        // newsList
        mDisposables.add( ApiService.getInstance().getApi().getNewsList(new NewsListRequest("9"))
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( result, throwable )-> {
                    if (!handleResultSuccess( result, throwable)) {
                        showProgress(false);
                        return;
                    }
                    try {
                        ArrayList<News> items = new ArrayList<>();
                        // Keeps at most the first 4 items: 9 returned items give 4, and 2 give 2.
                        for (int i = 0; i < result.getResult().size() && i < 4; i++)
                            items.add(result.getResult().get(i));
                        homeNewsAdapter.addItems(items);
                        newsItemDecoration.setItemCount( homeNewsAdapter.getDataCount() );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } ));
    }

    /**
     * Builds the banner. One dot per cover is inflated into tabLayout, a page callback selects the
     * dot for the current cover, and the pager starts at list.size() * 100 so the user can also
     * swipe backwards. With 3 covers it starts at item 300, and 300 % 3 = 0 shows the first cover.
     * A null or empty list leaves the banner untouched.
     */
    private void setBannerData(ArrayList<Cover> list) {
        if (list == null || list.size() == 0) return;
        for (int i = 0 ; i < list.size() ; i ++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_dot, tabLayout);
            if (tabLayout.getChildCount() == 0) view.setSelected(true);
        }

        // On each scroll, every dot is deselected and the one at position modulo the cover count
        // is selected; page 301 with 3 covers selects dot 1.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                int realPos = position % coverAdapter.getRealCount();
                for (int i = 0 ; i < tabLayout.getChildCount(); i ++) {
                    View v = tabLayout.getChildAt(i);
                    v.setSelected(false);
                    if (i == realPos) v.setSelected(true);
                }
            }
        });
        // Covers are added before the jump, so getDataCount is already Integer.MAX_VALUE rather
        // than 0 when the pager moves to list.size() * 100.
        coverAdapter.addItems(list);
        viewPager.setCurrentItem( list.size() * 100, false );
    }

    /**
     * Holds the banner auto-advance state, created in startBannerTimer on each onResume and
     * released in stopBannerTimer on each onPause.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;

    private void startBannerTimer() {
        // new Handler() binds to the current thread's looper, which is the main thread when
        // onResume calls this. Pager changes posted from the Timer thread therefore run on the UI
        // thread.
        mHandler = new Handler();
        mTimer = new Timer();
        // The task keeps its own handler, since stopBannerTimer clears mHandler while it may run.
        final Handler handler = mHandler;

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the advance while no covers are loaded. Otherwise it moves one
                        // page forward with animation, and it wraps to 0 only when the next index
                        // reaches getDataCount, which is Integer.MAX_VALUE.
                        if (coverAdapter.getDataCount() == 0) return;
                        int index = viewPager.getCurrentItem() + 1;
                        int nextIndex = (index >= coverAdapter.getDataCount()) ? 0 : index;
                        viewPager.setCurrentItem(nextIndex);
                    }
                });
            }
        };
        // The first advance comes after 1000 * bannerDisplayTime ms and then every as many, e.g.
        // every 5000 ms.
        mTimer.schedule(mTimerTask, 1000 * bannerDisplayTime, 1000 * bannerDisplayTime);
    }

    private void stopBannerTimer() {
        // cancel stops further runs and purge removes the cancelled task from the Timer's queue.
        // The fields are then nulled so the next onResume builds fresh ones.
        mTimer.cancel();
        mTimer.purge();
        mTimerTask = null;
        mTimer = null;
        mHandler = null;
    }

    /**
     * A cover without a redirect opens its detail page. The URL saved as the shuttle bus page
     * opens the in-app webview; any other URL goes to openWeb.
     */
    private void onClickCover(Cover cover) {
        if (TextUtils.isEmpty(cover.getRedirectUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_DATA, cover.getId());
            launchClassExtras(BannerDetailActivity.class, bundle);
            return;
        }
        if (cover.getRedirectUrl().equals(SharedPreferenceUtil.getInstance(this).getShuttleBus())) goShuttleBusWebview();
        else {
            Utils.openWeb(this, cover.getRedirectUrl());
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // CoverAdapter
    public class CoverAdapter extends BaseAdapter {
        /**
         * Holds the real covers. When the list is non-empty the adapter reports Integer.MAX_VALUE
         * pages and maps each page back to a cover with position % size, which makes the banner
         * loop.
         */
        private ArrayList<Cover> mCovers;

        public CoverAdapter() {
            mCovers = new ArrayList<>();
        }

        public int getRealCount() { return mCovers.size(); }

        @Override
        public int getDataCount() {
            // With no covers the pager has 0 pages; otherwise Integer.MAX_VALUE makes it an
            // endless strip.
            if (getRealCount() == 0) return 0;
            return Integer.MAX_VALUE;
        }

        /**
         * Appends without clearing first, then refreshes the whole pager.
         */
        public void addItems(ArrayList<Cover> array) {
            mCovers.addAll(array);
            notifyDataSetChanged();
        }

        public void clear() { mCovers.clear(); }
        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cover, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // The click reads the cover from the tag that onBind sets on the item view; a view
            // without a tag is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() == null) return;
                    Cover cover = (Cover)view.getTag();
                    onClickCover(cover);
                }
            });
            return holder;
        }
        @Override
        public int getEmptyViewResourceId() { return 0; }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.image_view) public ImageView imageview;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
            @Override
            protected void clear() {
                imageview.setImageResource(android.R.color.transparent);
            }
            @Override
            public void onBind(int position) {
                super.onBind(position);

                // Maps the virtual page to a real cover (page 301 with 3 covers gives cover 1) and
                // tags the view with it for the click listener. A cover without a feature image
                // makes the load throw, which is caught and printed.
                int pos = position % CoverAdapter.this.getRealCount();
                Cover cover = mCovers.get(pos);
                itemView.setTag( cover );
                try {
                    Glide.with(imageview).load(cover.getFeatureImage().getUrl()).into(imageview);
                } catch ( Exception e) { e.printStackTrace(); }
            }
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////
    // HomeThumbnailAdapter
    public class HomeThumbnailAdapter extends BaseAdapter {
        private ArrayList<News> mNewsArray;

        public HomeThumbnailAdapter() {
            mNewsArray = new ArrayList<>();
        }

        /**
         * The empty placeholder uses item_empty_view, with its title text and icon background
         * cleared.
         */
        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(getEmptyViewResourceId(), parent, false);
            EmptyViewHolder holder = new EmptyViewHolder(view);
            holder.txtEmptyTitle.setText("");
            holder.viewEmptyIcon.setBackgroundResource(0);
            return holder;
        }
        /**
         * Unlike the banner, this count is the real list size, so onBind uses its position
         * directly as an index into mNewsArray.
         */
        @Override
        public int getDataCount() { return mNewsArray.size(); }

        public void addItems(ArrayList<News> array) {
            mNewsArray.addAll(array);
            notifyDataSetChanged();
        }

        public void clear() { mNewsArray.clear(); }
        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_news, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // A tap reads the News item from the tag set in onBind. A redirect URL equal to the
            // saved shuttle bus URL opens the in-app webview; any other item, with or without a
            // redirect, opens its detail page by id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    News news = (News) view.getTag();
                    if (!TextUtils.isEmpty(news.getRedirectUrl()) &&
                            news.getRedirectUrl().equals(SharedPreferenceUtil.getInstance(HomeActivity.this).getShuttleBus())) {
                        goShuttleBusWebview();
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DATA", news.getId());
                    launchClassExtras(NewsDetailActivity.class, bundle);
                }
            });
            return holder;
        }
        @Override
        public int getEmptyViewResourceId() { return R.layout.item_empty_view; }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.imageview) public ImageView imageview;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
            @Override
            protected void clear() {
                imageview.setImageResource(android.R.color.transparent);
            }
            @Override
            public void onBind(int position) {
                super.onBind(position);
                News news = mNewsArray.get(position);
                itemView.setTag( news );
                try {
                    // Loads the small feature image; if it is missing, the exception is caught and
                    // printed.
                    Glide.with(imageview).load(news.getFeatureImageSmall().getUrl()).into(imageview);
                } catch ( Exception e) { e.printStackTrace(); }
            }
        }
    }

    /**
     * Uploads the push token once. It is skipped when the upload flag is already set or no push
     * token is stored. The request carries the saved access token and the push token, and only a
     * successful answer sets the flag, so a failed upload is tried again on the next onResume.
     */
    private void doApiAddMemberToken() {
        if (SharedPreferenceUtil.getInstance(this).isUploadMemberToken()) return;
        String pushToken = SharedPreferenceUtil.getInstance(this).getPushToken();
        if (TextUtils.isEmpty(pushToken)) return;
        PushTokenRequest request = new PushTokenRequest();
        request.setMemberAccessToken(SharedPreferenceUtil.getInstance(this).getAccessToken());
        request.setPushToken(pushToken);

        mDisposables.add( ApiService.getInstance().getApi().addMemberToken( request )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( ( result, throwable )-> {
                    if (!handleResultSuccessNoAlert(result, throwable)) return;
                   SharedPreferenceUtil.getInstance(this).updateUploadMemberToken(true);
                } ));
    }
}
