/*
 * Lists a member's past coupons for a chosen month range. Depending on the isTransfer flag from
 * the arguments, it shows either only the state "4" coupons or only the others. setup wires the
 * adapter and spacing, a row click that opens MyCouponDetailActivity, and the bottom-sheet month
 * filter. The history is fetched on every onResume and again whenever a month is picked. Each
 * response is sorted, filtered, marked as used and added to the adapter on the main thread.
 */
package com.obvarel.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;
import com.obvarel.app.activity.home.MyCouponDetailActivity;
import com.obvarel.app.activity.home.MyCouponsAdapter;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.request.MemberCouponListRequest;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.DateSelectBottomSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class InvalidCouponFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.dateSelect)
    DateSelectBottomSheet dateSelectBottomSheet;

    MyCouponsAdapter myCouponsAdapter;
    PaddingItemDecoration itemDecoration;

    /**
     * Read from the "data" argument; true keeps only state "4" coupons, false drops them.
     */
    boolean isTransfer = false;

    /**
     * Month range sent with each request. It starts at the ONE filter value and is replaced by
     * whatever the bottom sheet reports.
     */
    int selectMonth = DateSelectBottomSheet.FilterMonth.ONE.getValue();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cost_history, container, false);
        ButterKnife.bind(this, view);
        isTransfer = getArguments().getBoolean("data");
        setup();
        return view;
    }

    public static InvalidCouponFragment getInstance(boolean isTransfer) {
        InvalidCouponFragment fragment = new InvalidCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", isTransfer);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setup() {
        myCouponsAdapter = new MyCouponsAdapter();
        myCouponsAdapter.setCouponStatus(false);
        recyclerView.setAdapter(myCouponsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 8));
        itemDecoration.setPerItemPadding(Utils.dp2px(getContext(), 0));
        recyclerView.addItemDecoration(itemDecoration);
        myCouponsAdapter.setCallback(new BaseAdapter.Callback<Coupon>() {
            @Override
            public void onClick(Coupon data) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_DATA", data.getId());
                bundle.putBoolean(MyCouponDetailActivity.BUNDLE_TRANSFER_KEY, true);
                launchClassExtras(MyCouponDetailActivity.class, bundle);
            }
        });
        dateSelectBottomSheet.initView(DateSelectBottomSheet.FilterMonth.THREE);
        dateSelectBottomSheet.setCallback(new DateSelectBottomSheet.Callback() {
            @Override
            public void onSelected(int month) {
                // Storing the choice lets onResume repeat the same month range when the fragment
                // becomes visible again.
                selectMonth = month;
                doApiGetUseCoupons(selectMonth);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the list is fetched again each time it resumes.
        doApiGetUseCoupons(selectMonth);
    }

    private void doApiGetUseCoupons(int month) {
        showProgress(true);
        // The request runs on the io scheduler and the callback on the main thread. The
        // subscription joins the activity's shared CompositeDisposable.
        getDisposable().add(ApiService.getInstance().getApi().getMyCouponHistoryList(MemberCouponListRequest.getRequestWithMonth(getContext(), month))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((baseResult, throwable) -> {
                                // The progress indicator is hidden before the result is checked,
                                // so it clears on both success and failure.
                                showProgress(false);
                                if (!handleResultSuccess(baseResult, throwable)) {
                                    return;
                                }
                                ArrayList<Coupon> coupons = new ArrayList<>();
                                try {
                                    ArrayList<Coupon> myCoupon = baseResult.getResult().getMyCouponHistory();
                                    // Sorting comes before filtering, so the coupons that are kept
                                    // stay in comparator order.
                                    Collections.sort(myCoupon, Utils.getComparator());
                                    for (Coupon coupon : myCoupon ) {
                                        // Example: with isTransfer true, coupons in states "4",
                                        // "2", "4" keep the two "4" entries; with false, only the
                                        // "2" entry is kept.
                                        if (isTransfer && !"4".equals(coupon.getCouponStates())) {
                                            continue;
                                        }
                                        if (!isTransfer && "4".equals(coupon.getCouponStates())) {
                                            continue;
                                        }
                                        // Every kept coupon is flagged as used before display.
                                        coupon.setUsed(true);
                                        coupons.add(coupon);
                                    }
                                } catch (Exception ex) {
                                    // A null history list or a failing comparator is caught here,
                                    // and whatever was collected before the failure is still added
                                    // below.
                                    ex.printStackTrace();
                                }
                                myCouponsAdapter.addItems(coupons);
                                itemDecoration.setItemCount(myCouponsAdapter.getDataCount());
                            }));
    }
}
