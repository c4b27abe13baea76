/*
 * Backs a RecyclerView of gift certificates in which addItems replaces the whole list. Each row
 * shows a title, a date line, the amount and a status stamp. The status string from
 * getGiftCertStates picks the date text, stamp, divider color and mask; "0" is the only unmasked
 * state. Taps pass the row's Gift to mCallback. showValid only changes which empty-state message
 * goes to BaseAdapter.
 */
package com.obvarel.app.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class VoucherGiftHistoryAdapter extends BaseAdapter {

    private ArrayList<Gift> mGiftList = new ArrayList<>();
    /**
     * true makes getEmptyTitle return the no-gift hint, false the no-voucher-history hint.
     */
    boolean showValid;

    @Override
    protected int getEmptyTitle() {
        return showValid ? R.string.page_g0_00_00_00_no_gift_hint :
                R.string.page_g0_00_00_00_no_voucher_history_hint;
    }

    public VoucherGiftHistoryAdapter() {
    }

    public void setShowValid(boolean showValid) {
        this.showValid = showValid;
    }

    @Override
    public int getDataCount() {
        return mGiftList.size();
    }

    public void addItems(ArrayList<Gift> itemList) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (itemList == null) {
            return;
        }
        // Replaces instead of appending, so loading again does not duplicate rows.
        mGiftList.clear();
        mGiftList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void clear() {
        // Does not notify the RecyclerView.
        mGiftList.clear();
    }

    @Override
    public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_history,
                parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a callback is set and the row has been bound with its Gift
                // tag.
                if (mCallback != null && v.getTag() != null) {
                    mCallback.onClick(v.getTag());
                }
            }
        });
        // Titles longer than two lines end in an ellipsis. This is set once per holder because it
        // does not depend on the item.
        holder.txtTitle.setMaxLines(2);
        holder.txtTitle.setEllipsize(TextUtils.TruncateAt.END);
        return holder;
    }

    @Override
    public int getEmptyViewResourceId() {
        return R.layout.item_empty_view;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.view_stamp)
        View viewStamp;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.txt_dollar)
        TextView txtDollar;
        @BindView(R.id.view_mask)
        View viewMask;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {
            txtTitle.setText("");
            txtContent.setText("");
            viewStamp.setBackgroundResource(0);
            txtDollar.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Gift gift = mGiftList.get(position);
            itemView.setTag(gift);
            txtTitle.setText(gift.getTitle());
            // 是否轉贈
            if ("4".equals(gift.getGiftCertStates())) {
                // State "4" shows the transfer time in the transfer-date format instead of the
                // receive and use dates.
                txtContent.setText(txtContent.getContext().getString(
                        R.string.page_g0_00_00_00_transfer_date_format,
                        gift.getGiftCertStatesTime()));
            } else {
                // Every other state shows the receive date and use period, or "" when any date is
                // missing.
                txtContent.setText(getDisplayTime(gift));
            }
            // The denomination is shown without decimals through Utils.doubleToStringNoDecimal.
            txtDollar.setText(Utils.doubleToStringNoDecimal(gift.getDenomination()));
            // 0: 未使用
            if ("0".equals(gift.getGiftCertStates())) {
                // Only state "0" gets the valid divider color and a hidden mask.
                viewLine.setBackgroundColor(ContextCompat.getColor(viewLine.getContext(),
                        R.color.voucher_left_view_valid_divide));
                viewMask.setVisibility(View.GONE);
            } else {
                // 1: 已使用
                if ("1".equals(gift.getGiftCertStates())) {
                    // "1" to "4" each set their own stamp. Any other state skips the stamp but
                    // still gets the invalid divider and mask below.
                    viewStamp.setBackgroundResource(R.mipmap.icon_stamp_used);
                } else if ("2".equals(gift.getGiftCertStates())) {
                    viewStamp.setBackgroundResource(R.mipmap.icon_stamp_return);
                }
                // 3: 已過期
                else if ("3".equals(gift.getGiftCertStates())) {
                    viewStamp.setBackgroundResource(R.mipmap.icon_stamp_expired);
                } else if ("4".equals(gift.getGiftCertStates())) {
                    viewStamp.setBackgroundResource(R.mipmap.icon_stamp_transfer);
                }
                // Applies to every state except "0", unknown values included.
                viewLine.setBackgroundColor(ContextCompat.getColor(viewLine.getContext(),
                        R.color.voucher_left_view_invalid_divide));
                viewMask.setVisibility(View.VISIBLE);
            }
        }

        private String getDisplayTime(Gift gift) {
            String startDate = "";
            String endDate = "";
            try {
                // split(" ")[0] keeps the text before the first space, so "A B" becomes "A". A
                // null date throws, and the method then returns "".
                startDate = gift.getUseStartDate().split(" ")[0];
                endDate = gift.getUseEndDate().split(" ")[0];

                String startDisplay = itemView.getContext().getString(
                        R.string.page_g0_00_00_00_receive_date_format,
                        gift.getReceiveDate().split(" ")[0]);
                // Start and end are joined inside the use-date format; for example, start "A x"
                // and end "B y" give "A - B".
                String dateDisplay = itemView.getContext().getString(
                        R.string.page_g0_00_00_00_use_date_format,
                        startDate + " - " + endDate);
                // Two lines: the receive-date text first, then the use period.
                return startDisplay + "\n" + dateDisplay;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
