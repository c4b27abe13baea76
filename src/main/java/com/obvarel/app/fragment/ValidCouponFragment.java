/*
 * Shows the member's coupon list, sorted with Utils.getComparator. Tapping a coupon opens
 * MyCouponDetailActivity with its id. The list is requested on every onResume, so it reloads when
 * the user returns from the detail screen. Adapter and decoration are updated together on the main
 * thread once the response is handled.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class ValidCouponFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    MyCouponsAdapter myCouponsAdapter;
    PaddingItemDecoration itemDecoration;

    public ValidCouponFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        setup();
        return view;
    }

    public static ValidCouponFragment getInstance() {
        ValidCouponFragment fragment = new ValidCouponFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setup() {
        myCouponsAdapter = new MyCouponsAdapter();
        recyclerView.setAdapter(myCouponsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Two outer paddings of 8 dp each and 0 dp per item, converted with Utils.dp2px.
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 8));
        itemDecoration.setPerItemPadding(Utils.dp2px(getContext(), 0));
        recyclerView.addItemDecoration(itemDecoration);
        myCouponsAdapter.setCallback(new BaseAdapter.Callback<Coupon>() {
            @Override
            public void onClick(Coupon coupon) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the coupon id, under the key BUNDLE_DATA.
                bundle.putString("BUNDLE_DATA", coupon.getId());
                launchClassExtras(MyCouponDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreateView, so this covers the first load as well.
        doApiGetCoupons();
    }

    private void doApiGetCoupons() {
        showProgress(true);
        getDisposable().add(ApiService.getInstance().getApi().getMyCouponList(MemberCouponListRequest.getRequest(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // Progress is hidden before the result is checked, so it stops on errors too.
                    showProgress(false);
                    // When handleResultSuccess returns false, the adapter is not touched.
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }
                    // Stays null if getResult or getMyCouponList throws. If only the sort throws,
                    // the list goes on unsorted.
                    ArrayList<Coupon> validCouponList = null;
                    try {
                        validCouponList = result.getResult().getMyCouponList();
                        Collections.sort(validCouponList, Utils.getComparator());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when the try block failed, so the adapter can receive null or an
                    // unsorted list.
                    myCouponsAdapter.addItems(validCouponList);
                    // The decoration is told the count the adapter reports after the update.
                    itemDecoration.setItemCount(myCouponsAdapter.getDataCount());
                }));
    }
}
