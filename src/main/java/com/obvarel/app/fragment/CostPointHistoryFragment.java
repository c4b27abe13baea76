/*
 * Shows a list of point-history entries in a RecyclerView, in one of two modes chosen by the
 * isCost flag. getInstance stores the flag and the entries, serialised to JSON, in the arguments.
 * onCreateView reads both back, binds the views, builds the adapter and decoration in setup, then
 * hands the entries to the adapter in setData. The inner adapter keeps its own list, and each
 * row's ViewHolder reads it by position, choosing sign, colour and labels from the entry's bonus
 * type and the mode.
 */
package com.obvarel.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvarel.app.R;
import com.obvarel.app.network.data.PointHistory;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CostPointHistoryFragment extends BaseFragment  {

    CustomAdapter pointAdapter;
    /**
     * Set from the arguments in onCreateView; the adapter reads it for its empty-view title and
     * every row reads it for its labels.
     */
    boolean isCost = true;
    ArrayList<PointHistory.PointHistoryInfo> mPointHistorys = new ArrayList<>();
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    PaddingItemDecoration itemDecoration;

    private CostPointHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        isCost = getArguments().getBoolean("isCost");
        // The TypeToken keeps the List element type past erasure, so Gson builds PointHistoryInfo
        // objects rather than maps; Gson's default List is an ArrayList, which this field needs.
        mPointHistorys = new Gson().fromJson(getArguments().getString("data"), new TypeToken<List<PointHistory.PointHistoryInfo>>(){}.getType());
        // Binding must come before setup, which uses recyclerView.
        ButterKnife.bind(this, view);
        setup();
        setData();
        return view;
    }

    public void setData() {
        pointAdapter.addItems(mPointHistorys);
        // The decoration is given the row count only after addItems has filled the adapter, so it
        // sees the final size.
        itemDecoration.setItemCount(pointAdapter.getDataCount());
    }

    public static CostPointHistoryFragment getInstance(boolean isCost, ArrayList<PointHistory.PointHistoryInfo> pointHistoryInfos) {
        CostPointHistoryFragment fragment = new CostPointHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCost", isCost);
        // Entries travel as JSON text rather than as objects, and onCreateView parses them into
        // new instances.
        bundle.putString("data", new Gson().toJson(pointHistoryInfos));
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setup() {
        pointAdapter = new CustomAdapter();
        recyclerView.setAdapter(pointAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every padding is requested as 0 dp.
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(getActivity(),0), Utils.dp2px(getActivity(),0));
        itemDecoration.setPerItemPadding(Utils.dp2px(getActivity(),0));
        recyclerView.addItemDecoration(itemDecoration);

    }


    public class CustomAdapter extends BaseAdapter {

        /**
         * The adapter's own list. addItems appends, so calling setData twice shows each entry
         * twice, and clear empties the list without notifying the view.
         */
        private ArrayList<PointHistory.PointHistoryInfo> mPointArray = new ArrayList<>();

        @Override
        protected int getEmptyTitle() {
            // Returns a string resource, chosen by mode, for the base adapter's empty view.
            return isCost ? R.string.empty_point_message : R.string.empty_active_message;
        }

        @Override
        public int getDataCount() {
            return mPointArray.size();
        }

        public void addItems(ArrayList<PointHistory.PointHistoryInfo> pointHistoryArray) {
            mPointArray.addAll(pointHistoryArray);
            notifyDataSetChanged();
        }

        public void clear() {
            mPointArray.clear();
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            ViewHolder viewHolder =new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cost_history, parent, false));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return viewHolder;
        }

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.view_point)
            View viewPoint;

            @BindView(R.id.txt_title)
            public TextView txtTitle;

            @BindView(R.id.txt_content)
            public TextView txtContent;

            @BindView(R.id.txt_plus_des)
            TextView txtPlusDes;

            @BindView(R.id.txt_plus_point)
            TextView txtPlusPoint;


            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            protected void clear() {
                txtTitle.setText("");
                txtContent.setText("");
            }

            public void onBind(int position) {
                super.onBind(position);
                // position indexes mPointArray directly, so it must be below getDataCount.
                PointHistory.PointHistoryInfo bonusInfo = mPointArray.get(position);
                if (!isCost) {
                    txtContent.setText(getString(R.string.transaction_time_text) + bonusInfo.getBonusAddDate());
                } else {
                    txtContent.setText(getString(R.string.transaction_time_text) + bonusInfo.getBonusAddDate());
                }
                txtTitle.setText(bonusInfo.getMemo());
                String point = "+";
                // Bonus type "1" gets a minus sign in red; any other value gets a plus in black.
                // The label depends on the mode. getBonusType must not return null here.
                if (bonusInfo.getBonusType().equals("1")) {
                    txtPlusPoint.setTextColor(ContextCompat.getColor(getContext() , R.color.red_1));
                    if (isCost) {
                        point = "-";
                        txtPlusDes.setText(R.string.page_e0_00_00_00_member_cost_minus_point);
                    } else {
                        point = "-";
                        txtPlusDes.setText(R.string.page_e0_00_00_00_member_cost_pay_text);
                    }

                } else {
                    txtPlusPoint.setTextColor(ContextCompat.getColor(getContext() , R.color.black_0));
                    if (isCost) {
                        point = "+";
                        txtPlusDes.setText(R.string.page_e0_00_00_00_member_cost_plus_point);
                    } else {
                        point = "+";
                        txtPlusDes.setText(R.string.page_e0_00_00_00_member_cost_get_text);
                    }
                }
                try {
                    // For example, a type "1" entry with count "250" shows "-", then the formatted
                    // 250, then the point suffix. A count that is not an integer is caught, and
                    // the view keeps its previous text.
                    txtPlusPoint.setText(point + Utils.doubleToStringNoDecimal(Integer.parseInt(bonusInfo.getBonusCount())) + getString(R.string.point_text));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }
}
