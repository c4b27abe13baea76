/*
 * Shows a user's gift vouchers under three tabs (valid, invalid and transfer) in one shared
 * RecyclerView. The valid list comes from one request made when the view is created. The invalid
 * and transfer lists come from a second, month-filtered request that is split on whether a gift's
 * state string equals "4". Each of those two lists is cached in a HistoryInfo, so a return visit
 * to its tab fetches only while the cache is still null. The status field records the tab on
 * screen: every response stores its data first and pushes it into the adapter only if status still
 * matches. The valid request's total amount goes to any registered Callback.
 */
package com.obvarel.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.MyVoucherDetailActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Gift;
import com.obvarel.app.network.request.GiftListRequest;
import com.obvarel.app.template.CouponStatusTab;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.DateSelectBottomSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class VoucherGiftHistoryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_coupon_status_tab)
    LinearLayout llCouponStatusTab;
    @BindView(R.id.dateSelect)
    DateSelectBottomSheet dateSelectBottomSheet;

    PaddingItemDecoration itemDecoration;
    VoucherGiftHistoryAdapter voucherGiftHistoryAdapter;
    CouponStatusTab couponStatusTab;

    /**
     * Null until the first valid-list response arrives. After that it is replaced by each later
     * response, or reset to an empty list when a transfer returns OK.
     */
    ArrayList<Gift> mValidGifts;
    /**
     * Starts on Valid to match setShowValid(true) in setup. It is changed only by the tab
     * callbacks and read by every response handler and by the month picker callback.
     */
    CouponStatusTab.Status status = CouponStatusTab.Status.Valid;
    /**
     * Held as the string the server sends, and set to "0" whenever the response or its result is
     * null.
     */
    String totalAmount = "0";
    public Callback callback;
    /**
     * Per-tab cache for the invalid and transfer tabs. A null datas field is what makes the tab
     * handler fetch instead of reusing the list.
     */
    HistoryInfo mInvalidInfo = new HistoryInfo();
    HistoryInfo mTransferInfo = new HistoryInfo();

    public interface Callback {
        void onDataReady(String totalAmount);
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private VoucherGiftHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        final View view = inflater.inflate(R.layout.fragment_cost_history, container, false);
        ButterKnife.bind(this, view);
        // setup must run before getGifts, because the response handler uses the adapter and item
        // decoration that setup creates.
        setup();
        getGifts();
        return view;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public static VoucherGiftHistoryFragment getInstance() {
        VoucherGiftHistoryFragment fragment = new VoucherGiftHistoryFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setup() {
        // The month picker only applies to the invalid and transfer tabs, so it starts hidden for
        // the default valid tab.
        dateSelectBottomSheet.setVisibility(View.GONE);
        llCouponStatusTab.setVisibility(View.VISIBLE);
        couponStatusTab = new CouponStatusTab(llCouponStatusTab, new CouponStatusTab.Callback() {
            @Override
            public void onClickValid() {
                status = CouponStatusTab.Status.Valid;
                voucherGiftHistoryAdapter.setShowValid(true);
                // Shows the stored valid list again without a new request.
                voucherGiftHistoryAdapter.addItems(mValidGifts);
                // The decoration gets the new row count after each list swap, and every addItems
                // call in this class is followed by this same step.
                itemDecoration.setItemCount(voucherGiftHistoryAdapter.getDataCount());
                dateSelectBottomSheet.setVisibility(View.GONE);
            }

            @Override
            public void onClickInvalid() {
                status = CouponStatusTab.Status.Invalid;
                // Restores the month last picked on this tab, which is 1 from HistoryInfo until
                // the user picks another.
                dateSelectBottomSheet.setSelectInfo(mInvalidInfo.month);
                // The first visit fetches with the ONE filter. Later visits reuse the cached list
                // even when it is empty, because only null triggers a fetch.
                if(mInvalidInfo.datas == null){
                    getGiftHistorys(DateSelectBottomSheet.FilterMonth.ONE.getValue());
                }else {
                    voucherGiftHistoryAdapter.addItems(mInvalidInfo.datas);
                    itemDecoration.setItemCount(voucherGiftHistoryAdapter.getDataCount());
                }
                // Runs on both branches, so the adapter leaves valid mode at once, even while a
                // fetch is still pending.
                voucherGiftHistoryAdapter.setShowValid(false);
                dateSelectBottomSheet.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickTransfer() {
                status = CouponStatusTab.Status.Transfer;
                // Same month restore as the invalid tab, using the transfer tab's own stored
                // month.
                dateSelectBottomSheet.setSelectInfo(mTransferInfo.month);
                if(mTransferInfo.datas == null){
                    getGiftTransfers(DateSelectBottomSheet.FilterMonth.ONE.getValue());
                }else {
                    voucherGiftHistoryAdapter.addItems(mTransferInfo.datas);
                    itemDecoration.setItemCount(voucherGiftHistoryAdapter.getDataCount());
                }
                voucherGiftHistoryAdapter.setShowValid(false);
                dateSelectBottomSheet.setVisibility(View.VISIBLE);
            }
        });

        voucherGiftHistoryAdapter = new VoucherGiftHistoryAdapter();
        voucherGiftHistoryAdapter.setShowValid(true);
        recyclerView.setAdapter(voucherGiftHistoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(getActivity(), 8),   Utils.dp2px(getActivity(), 8));
        itemDecoration.setPerItemPadding(Utils.dp2px(getActivity(), 0));
        recyclerView.addItemDecoration(itemDecoration);

        // The picker's shown month is overwritten by setSelectInfo on each switch to the invalid
        // or transfer tab.
        dateSelectBottomSheet.initView(DateSelectBottomSheet.FilterMonth.THREE);
        dateSelectBottomSheet.setCallback(new DateSelectBottomSheet.Callback() {
            @Override
            public void onSelected(int month) {
                // Valid has no case because the picker is hidden on that tab. A new month is
                // stored first, so a later tab switch restores it, and then the list is refetched.
                switch (status){
                    case Transfer:
                        mTransferInfo.month = month;
                        getGiftTransfers(month);
                        break;
                    case Invalid:
                        mInvalidInfo.month = month;
                        getGiftHistorys(month);
                        break;
                }
            }
        });

        voucherGiftHistoryAdapter.setCallback(new BaseAdapter.Callback<Gift>() {
            @Override
            public void onClick(Gift gift) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MyVoucherDetailActivity.class);
                Bundle bundle = new Bundle();
                // The gift travels as a JSON string under "BUNDLE_DATA", so the detail screen must
                // read that same key.
                bundle.putString("BUNDLE_DATA", new Gson().toJson(gift));
                intent.putExtras(bundle);
                // The reply arrives in onActivityResult, matched on this same request code.
                startActivityForResult(intent, BaseActivity.REQUEST_TRANSFER_COUPON);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_TRANSFER_COUPON refreshes the data; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == BaseActivity.REQUEST_TRANSFER_COUPON){
                mValidGifts = new ArrayList<>();
                totalAmount = "0";
                // The transfer cache is dropped so the next visit to that tab refetches. The
                // invalid cache is left as it was.
                mTransferInfo = new HistoryInfo();

                couponStatusTab.onClickValid();
                // Reloads the valid list and total, and the Callback then receives the new total.
                getGifts();
            }
        }
    }

    private void getGifts() {
        // Every reply, success or error, hides the progress indicator before its result is looked
        // at.
        showProgress(true);
        // All three tabs use the same getGiftList endpoint with different request arguments. This
        // call takes no month filter.
        getDisposable().add(ApiService.getInstance().getApi()
                .getGiftList(GiftListRequest.getRequest(getActivity(), 1, 1, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, e) -> {
                    showProgress(false);
                    // The return value is not checked, so an error still runs the code below. On
                    // an error the response is null, so the fallbacks give "0" and an empty list.
                    handleResultSuccess(response, e);

                    totalAmount = (response == null || response.getResult() == null) ? "0" : response.getResult().getTotalAmount();
                    mValidGifts = (response == null || response.getResult() == null) ? new ArrayList<>() : response.getResult().getGifts();

                    if (callback != null) {
                        // Fires whichever tab is showing, since the total is not tied to the list
                        // on screen.
                        callback.onDataReady(totalAmount);
                    }

                    // The list is shown only if its tab is still the one on screen.
                    if (status != CouponStatusTab.Status.Valid) return;
                    voucherGiftHistoryAdapter.addItems(mValidGifts);
                    itemDecoration.setItemCount(voucherGiftHistoryAdapter.getDataCount());
                }));
    }

    /**
     * Loads the gift history for the given month filter, leaving out transferred gifts.
     */
    private void getGiftHistorys(int monthFlag) {
        showProgress(true);
        getDisposable().add(ApiService.getInstance().getApi()
                .getGiftList(GiftListRequest.getRequestWithMonth(getActivity(), 1, 1, 1, monthFlag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, e) -> {
                    showProgress(false);
                    handleResultSuccess(response, e);

                    // Null response or result becomes an empty list, which still fills the cache,
                    // so the tab will not fetch again by itself.
                    ArrayList<Gift> gifts = (response == null || response.getResult() == null) ? new ArrayList<>() : response.getResult().getGifts();
                    // A fresh list on each reply, so a month change replaces the cache instead of
                    // adding to it. For example, 5 gifts with 2 in state "4" leave 3 here, and the
                    // transfer fetch keeps the other 2.
                    mInvalidInfo.datas = new ArrayList<>();
                    for (Gift gift: gifts) {
                        // Comparing from the literal means a gift with a null state is kept here
                        // and dropped from the transfer list.
                        if (!"4".equals(gift.getGiftCertStates())) {
                            mInvalidInfo.datas.add(gift);
                        }
                    }

                    // The cache is filled even when another tab is showing, so coming back to this
                    // tab uses it without a request.
                    if (status != CouponStatusTab.Status.Invalid) return;
                    voucherGiftHistoryAdapter.addItems(mInvalidInfo.datas);
                    itemDecoration.setItemCount(voucherGiftHistoryAdapter.getDataCount());
                }));
    }

    /**
     * Loads the gift history for the given month filter, keeping only transferred gifts.
     */
    private void getGiftTransfers(int monthFlag) {
        showProgress(true);
        getDisposable().add(ApiService.getInstance().getApi()
                .getGiftList(GiftListRequest.getRequestWithMonth(getActivity(), 1, 1, 1, monthFlag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, e) -> {
                    showProgress(false);
                    handleResultSuccess(response, e);

                    ArrayList<Gift> gifts = (response == null || response.getResult() == null) ? new ArrayList<>() : response.getResult().getGifts();
                    mTransferInfo.datas = new ArrayList<>();
                    for (Gift gift: gifts) {
                        // Keeps exactly the gifts the invalid list leaves out.
                        if ("4".equals(gift.getGiftCertStates())) {
                            mTransferInfo.datas.add(gift);
                        }
                    }

                    if (status != CouponStatusTab.Status.Transfer) return;
                    voucherGiftHistoryAdapter.addItems(mTransferInfo.datas);
                    itemDecoration.setItemCount(voucherGiftHistoryAdapter.getDataCount());
                }));
    }

    public void setCallback(Callback callback) {
        // Only replies that arrive after this call reach the callback. getTotalAmount gives the
        // value stored so far.
        this.callback = callback;
    }

    /**
     * Mutable holder that the tab callbacks and response handlers change in place.
     */
    class HistoryInfo{
        /**
         * Default month used by setSelectInfo before the user picks one.
         */
        int month = 1;
        /**
         * Null means not loaded yet, while an empty list means loaded with no gifts.
         */
        ArrayList<Gift> datas;
    }
}
