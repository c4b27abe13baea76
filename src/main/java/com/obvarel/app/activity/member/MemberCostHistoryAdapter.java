/*
 * Backs the cost-history list with an ArrayList of Transaction.Info, which the activity replaces
 * through clear followed by addItems. When there are no items, the empty holder shows the
 * no-history text and icon. Each row's onBind searches the item's detail entries for three fixed
 * title strings: one becomes the row title, the other two become content lines, and the name and
 * date are written back onto the item. The cost is shown with a sign taken from the trade type,
 * and the row tag carries the bound Info so the click listener can hand it to mCallback.
 */
package com.obvarel.app.activity.member;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.network.data.Transaction;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import java.util.ArrayList;

public class MemberCostHistoryAdapter extends BaseAdapter {
    private ArrayList<Transaction.Info> mInfos = new ArrayList<>();

    @Override
    public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getEmptyViewResourceId(), parent, false));

        emptyViewHolder.txtEmptyTitle.setText(R.string.page_o3_00_00_00_empty_history);
        emptyViewHolder.viewEmptyIcon.setBackgroundResource(Constant.getEmptyIcon());
        return emptyViewHolder;
    }

    @Override
    public int getDataCount() {
        return mInfos.size();
    }

    public void addItems(ArrayList<Transaction.Info> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public void clear() {
        // Does not notify the view; in the activity it is always followed by addItems, whose
        // notifyDataSetChanged redraws the list.
        mInfos.clear();
    }

    @Override
    public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cost_history,
                        parent, false));
        // One listener per holder reads the item from the tag set in onBind, so it reports
        // whichever row the holder currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback == null){
                    return;
                }
                Transaction.Info item = (Transaction.Info) v.getTag();
                mCallback.onClick(item);
            }
        });

        // The icon and the hidden description are set once when the holder is created, not on each
        // bind.
        viewHolder.viewPoint.setBackgroundResource(R.mipmap.icon_list_cash);
        viewHolder.txtPlusDes.setVisibility(View.GONE);
        return viewHolder;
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

        @Override
        protected void clear() {
            // Resets only the three text views; the icon and the visibility set at creation stay
            // the same for every row.
            txtTitle.setText("");
            txtContent.setText("");
            txtPlusPoint.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            Transaction.Info info = mInfos.get(position);
            itemView.setTag(info);
            String contentString = "";

            // Titles are matched by exact string and entries with other titles are skipped. The
            // first constant sets the title and the display name, and the other two each append a
            // newline-prefixed line.
            for (Transaction.Info.Detail detail : info.getDetail()) {
                if ("\u4ea4\u6613\u5c08\u6ac3".equals(detail.getTitle())) {
                    txtTitle.setText(detail.getMessage());
                    info.setDisplayName(detail.getMessage());
                }

                if ("\u4ea4\u6613\u6642\u9593".equals(detail.getTitle())){
                    contentString += "\n" + itemView.getContext().getString(R.string.page_o0_00_00_00_cost_date_title) + detail.getMessage();
                    info.setDisplayDate(detail.getMessage());
                }

                if ("\u767c\u7968\u865f\u78bc".equals(detail.getTitle())){
                    contentString += "\n" + itemView.getContext().getString(R.string.page_o0_00_00_00_cost_ticket_title) + detail.getMessage();
                }
            }

            // Drops the leading newline of the first appended line; for example, "\nA\nB" becomes
            // "A\nB".
            if(!TextUtils.isEmpty(contentString)){
                contentString = contentString.substring(1);
            }

            txtContent.setText(contentString);

            // Any exception here, such as a null trade type or a cost that does not parse, is
            // caught and printed, and the point text is not set by this bind.
            try {
                 String trade = info.getTradeType().toLowerCase();
                 String sign = "+";

                // Only the trade type "return", in any letter case, gets a minus sign; every other
                // value, including unknown ones, shows "+".
                if("return".equals(trade)){
                    sign = "-";
                }

                // The cost string is parsed as a double and formatted by doubleToStringNoDecimal,
                // and the sign and the currency text are then added around it.
                String cost = Utils.doubleToStringNoDecimal(Double.parseDouble(info.getCost()));
                txtPlusPoint.setText(sign  + cost + itemView.getContext().getString(R.string.dollar_text));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getEmptyViewResourceId() {
        return R.layout.item_empty_view;
    }
}
