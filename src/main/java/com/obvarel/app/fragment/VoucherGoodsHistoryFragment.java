/*
 * Shows goods-voucher history from one getGiftList request made when the view is created, and
 * reports the total amount through an optional Callback. A failed response stops early, so the
 * list and mGiftInfo stay as they were and the callback is not called. getTotalAmount returns an
 * empty string until a successful reply has been stored.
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
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.GiftListRequest;
import com.obvarel.app.network.result.GiftListRespose;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VoucherGoodsHistoryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    PaddingItemDecoration itemDecoration;
    VoucherGoodsHistoryAdapter voucherGoodsHistoryAdapter;
    /**
     * Null until the first successful response, and read by getTotalAmount.
     */
    GiftListRespose.GiftInfo mGiftInfo;
    public Callback callback;

    public interface Callback {
        void onDataReady(String totalAmount);
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private VoucherGoodsHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        final View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);

        // setup runs first, because the response handler uses the adapter and decoration it
        // creates.
        setup();
        getData();

        return view;
    }

    public static VoucherGoodsHistoryFragment getInstance() {
        VoucherGoodsHistoryFragment fragment = new VoucherGoodsHistoryFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setup() {
        voucherGoodsHistoryAdapter = new VoucherGoodsHistoryAdapter();
        recyclerView.setAdapter(voucherGoodsHistoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both padding values are 8dp converted to pixels for the current screen.
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(getActivity(), 8),   Utils.dp2px(getActivity(), 8));
        itemDecoration.setPerItemPadding(Utils.dp2px(getActivity(), 0));
        recyclerView.addItemDecoration(itemDecoration);
    }

    public String getTotalAmount() {
        if (mGiftInfo == null) {
            return "";
        }
        return mGiftInfo.getTotalAmount();
    }

    private void getData() {
        showProgress(true);
        getDisposable().add(ApiService.getInstance().getApi()
                .getGiftList(GiftListRequest.getRequest(getActivity(), 0, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, e) -> {
                    showProgress(false);
                    // Returns before touching mGiftInfo, so a failure keeps the previous total and
                    // list.
                    if (!handleResultSuccess(response, e)) {
                        return;
                    }

                    // Stored so getTotalAmount can return this total later.
                    mGiftInfo = response.getResult();
                    voucherGoodsHistoryAdapter.addItems(mGiftInfo.getGifts());
                    itemDecoration.setItemCount(voucherGoodsHistoryAdapter.getDataCount());

                    if (callback != null) {
                        // Called after the list is updated, so the list already matches when the
                        // callback runs.
                        callback.onDataReady(mGiftInfo.getTotalAmount());
                    }
                }));
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
