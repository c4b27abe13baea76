/*
 * Shows the member's cost history as a list, with a bottom sheet for choosing the period. onCreate
 * builds the views and loads the FilterMonth.ONE period; choosing a period in
 * DateSelectBottomSheet calls getData again with that month value. Each response is flattened into
 * one list of Transaction.Info that replaces the adapter contents. Tapping a row turns that Info
 * into JSON and opens MemberCostHistoryDetailActivity with it.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Transaction;
import com.obvarel.app.network.request.TransactionRequest;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.DateSelectBottomSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MemberCostHistoryActivity extends BaseActivity {
    PaddingItemDecoration itemDecoration;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.dateSelect)
    DateSelectBottomSheet dateSelectBottomSheet;
    MemberCostHistoryAdapter costHistoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_cost_history);
        initView();
        // The first load uses FilterMonth.ONE's value before the user has chosen anything in the
        // sheet.
        getData(DateSelectBottomSheet.FilterMonth.ONE.getValue());
    }

    @Override
    protected void initView() {
        dateSelectBottomSheet.initView(DateSelectBottomSheet.FilterMonth.TWELVE);
        dateSelectBottomSheet.setCallback(new DateSelectBottomSheet.Callback() {
            @Override
            public void onSelected(int month) {
                getData(month);
            }
        });

        setHeaderBack();
        setHeaderTitle(R.string.page_o3_00_00_00_page_title);

        costHistoryAdapter = new MemberCostHistoryAdapter();
        recyclerView.setAdapter(costHistoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        itemDecoration = new PaddingItemDecoration(Utils.dp2px(this,0),Utils.dp2px(this,0));
        itemDecoration.setPerItemPadding(Utils.dp2px(this,0));
        recyclerView.addItemDecoration(itemDecoration);
        costHistoryAdapter.setCallback(new BaseAdapter.Callback<Transaction.Info>() {
            @Override
            public void onClick(Transaction.Info item) {
                Bundle bundle = new Bundle();
                // The item travels as a JSON string under BUNDLE_DATA, so it is serialized at the
                // moment of the tap.
                bundle.putString(BUNDLE_DATA, new Gson().toJson(item));
                launchClassExtras(MemberCostHistoryDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Every call starts its own request, and each reply replaces the list, so with overlapping
     * calls the list shows whichever reply arrives last.
     */
    public void getData(int month){
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().getMemberCosts(TransactionRequest.getRequest(this,month))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result,throwable)-> {
                    showProgress(false);
                    // If handleResultSuccess reports failure, the currently shown list is left
                    // unchanged.
                    if(!handleResultSuccess(result,throwable)){
                        return;
                    }
                    ArrayList<Transaction.Info> infos = new ArrayList<>();
                    // The nested transactions are flattened in order; for example, two
                    // transactions with 2 and 3 infos give five rows.
                    for(Transaction transaction : result.getResult().getTransactionHistory()){
                        for(Transaction.Info info : transaction.getInfos()){
                            infos.add(info);
                        }
                    }
                    // a new period replaces the previous list
                    costHistoryAdapter.clear();
                    costHistoryAdapter.addItems(infos);
                }));

    }
}
