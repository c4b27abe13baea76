package com.obvarel.app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvarel.app.R;

/**
 * Three-tab header (valid / invalid / transfer), the three-tab sibling of ListTabTemplate: the
 * selected tab's title turns orange and shows its underline, the others are black. It starts on
 * Valid without firing the callback; every tap fires the tab's callback, even on the selected tab.
 */
public class CouponStatusTab {

    public enum Status {
        Valid, Invalid, Transfer
    }

    public interface Callback {
        void onClickValid();

        void onClickInvalid();

        void onClickTransfer();
    }

    private Callback callback;

    private View[] tabs = new View[Status.values().length];

    public CouponStatusTab(LinearLayout container, Callback callback) {
        this.callback = callback;
        // The tabs share the width equally (layout_weight in the item layout).
        container.setOrientation(LinearLayout.HORIZONTAL);
        int[] titles = {R.string.coupon_status_tab_valid, R.string.coupon_status_tab_invalid, R.string.coupon_status_tab_transfer};
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (final Status tabStatus : Status.values()) {
            View tab = inflater.inflate(R.layout.item_coupon_status_tab, container, false);
            ((TextView) tab.findViewById(R.id.txt_tab_titile)).setText(titles[tabStatus.ordinal()]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(tabStatus);
                }
            });
            container.addView(tab);
            tabs[tabStatus.ordinal()] = tab;
        }
        displayHighlight(Status.Valid);
    }

    /**
     * Selects the first tab from code, as a tap on it would.
     */
    public void onClickValid() {
        select(Status.Valid);
    }

    private void select(Status selected) {
        displayHighlight(selected);
        switch (selected) {
            case Valid:
                callback.onClickValid();
                break;
            case Invalid:
                callback.onClickInvalid();
                break;
            case Transfer:
                callback.onClickTransfer();
                break;
        }
    }

    private void displayHighlight(Status selected) {
        for (Status tabStatus : Status.values()) {
            View tab = tabs[tabStatus.ordinal()];
            boolean isSelected = tabStatus == selected;
            TextView txtTitle = tab.findViewById(R.id.txt_tab_titile);
            txtTitle.setTextColor(ContextCompat.getColor(tab.getContext(), isSelected ? R.color.orange_1 : R.color.black_1));
            tab.findViewById(R.id.view_tab_underline).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            tab.setSelected(isSelected);
        }
    }
}
