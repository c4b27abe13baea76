/*
 * Lists gift entries as rows with an income or expense icon, a signed amount and a date line,
 * chosen per gift by its getIsPositiveNumber value. addItems replaces the whole list and refreshes
 * the view. When the list is empty, the adapter supplies an empty-view layout and a no-voucher
 * title. Titles start clipped to two lines with an ellipsis and expand to full length when the row
 * is tapped.
 */
package com.obvarel.app.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;
import com.obvarel.app.network.data.Gift;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import java.util.ArrayList;

class VoucherGoodsHistoryAdapter extends BaseAdapter {
    /**
     * The adapter's own list: addItems copies the caller's items into it, so later changes to the
     * caller's list do not show here.
     */
    private ArrayList<Gift> mGiftList = new ArrayList<>();

    public VoucherGoodsHistoryAdapter() {
    }

    @Override
    public int getDataCount() {
        return mGiftList.size();
    }

    public void addItems(ArrayList<Gift> items) {
        // Clearing before addAll makes each call a full replacement, and ArrayList.addAll throws
        // on a null argument.
        mGiftList.clear();
        mGiftList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mGiftList.clear();
    }

    @Override
    public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cost_history, parent, false));
        // Expands only this holder's title. The limit comes back on its next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.txtTitle.setMaxLines(Integer.MAX_VALUE);
            }
        });

        // Sets the starting two-line limit once at creation, and onBind resets it for reused
        // holders.
        holder.txtTitle.setMaxLines(2);
        holder.txtTitle.setEllipsize(TextUtils.TruncateAt.END);
        return holder;
    }

    @Override
    protected int getEmptyTitle() {
        return R.string.page_g0_00_00_00_no_voucher_hint;
    }

    @Override
    public int getEmptyViewResourceId() {
        return R.layout.item_empty_view;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_title)
        public TextView txtTitle;
        @BindView(R.id.txt_content)
        public TextView txtContent;
        @BindView(R.id.txt_plus_des)
        TextView txtPlusDes;
        @BindView(R.id.txt_plus_point)
        TextView txtPlusPoint;
        @BindView(R.id.view_point)
        View viewPoint;
        @BindView(R.id.txt_use_label_title)
        TextView txtUseLabelTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {
            txtTitle.setText("");
            txtContent.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // A reused holder starts collapsed again.
            txtTitle.setMaxLines(2);
            // Only the first row shows the section label, and it is hidden on all other positions
            // so a reused holder does not keep it.
            if (position == 0) {
                txtUseLabelTitle.setVisibility(View.VISIBLE);
            } else {
                txtUseLabelTitle.setVisibility(View.GONE);
            }

            Gift gift = mGiftList.get(position);
            // Only the exact value "N" selects the expense style. Any other value, null included,
            // falls to the income branch. For example, a denomination of 100 shows as "-" in red
            // or "+" in black, followed by the value from doubleToStringNoDecimal.
            if("N".equals(gift.getIsPositiveNumber())){
                viewPoint.setBackgroundResource(R.mipmap.icon_list_expenses);
                txtTitle.setText(gift.getTitle());
                txtPlusPoint.setText("-" + Utils.doubleToStringNoDecimal(gift.getDenomination()));
                txtPlusPoint.setTextColor(ContextCompat.getColor(txtPlusPoint.getContext(), R.color.red_1));
                txtPlusDes.setText(R.string.page_f0_00_00_02_myvoucher_minue_text);
                // Both branches format getReceiveDate, and only the surrounding string resource
                // differs.
                txtContent.setText(itemView.getContext().getString(R.string.page_g0_00_00_00_goods_trans_date_format, Utils.convertDateTime(gift.getReceiveDate())));
            }else {
                viewPoint.setBackgroundResource(R.mipmap.icon_list_income);
                txtTitle.setText(gift.getTitle());
                txtPlusPoint.setText("+" + Utils.doubleToStringNoDecimal(gift.getDenomination()));
                txtPlusPoint.setTextColor(ContextCompat.getColor(txtPlusPoint.getContext(), R.color.black_0));
                txtPlusDes.setText(R.string.page_f0_00_00_02_myvoucher_get_text);
                txtContent.setText(itemView.getContext().getString(R.string.page_g0_00_00_00_goods_receive_date_format, Utils.convertDateTime(gift.getReceiveDate())));
            }
        }
    }
}
