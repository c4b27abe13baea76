/*
 * Single-wheel picker overlay for a list of strings. setData loads the wheel and preselects its
 * first item. Scrolling updates selectData, confirm passes that string to the Callback given to
 * the constructor, and cancel only notifies it. The buttons never close the overlay themselves,
 * except when confirm finds nothing selected.
 */
package com.obvarel.app.customlayout;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.obvarel.app.R;

import java.util.ArrayList;

public class CustomDataPickerLayout extends BaseCustomLayout {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.wheelview)
    WheelView wheelView;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    private Callback mCallback;
    private ArrayList<String> datas;
    /**
     * Holds the chosen entry, or null while the list is empty or not yet set.
     */
    private String selectData;

    @OnClick(R.id.txt_confirm)
    void onClickConfirm() {
        if (mCallback == null) {
            return;
        }

        if (TextUtils.isEmpty(selectData)) {
            dismiss();
            return;
        }

        mCallback.onConfirm(selectData);
    }

    @OnClick(R.id.txt_cancel)
    void onClickCancel() {
        if (mCallback == null) {
            return;
        }

        mCallback.onCancel();
    }

    public CustomDataPickerLayout(Activity activity, Callback callback) {
        super(activity);
        this.mCallback = callback;
        txtTitle.setText("");

        wheelView.setCyclic(false);

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the list passed to setData, so data must be set before the wheel is
                // scrolled.
                selectData = datas.get(index);
            }
        });
    }

    /**
     * For null or empty data the wheel is emptied and nothing is selected, so confirm closes.
     */
    public void setData(ArrayList<String> datas) {
        this.datas = datas;
        if (datas == null || datas.size() <= 0) {
            selectData = null;
            wheelView.setAdapter(new ArrayWheelAdapter(new ArrayList<String>()));
            return;
        }

        // Example: setData([a, b, c]) makes selectData a, so confirming without scrolling reports
        // a.
        selectData = datas.get(0);
        wheelView.setAdapter(new ArrayWheelAdapter(datas));
    }

    public interface Callback {
        void onConfirm(String selectedData);

        void onCancel();
    }

    @Override
    public int getContentLayout() {
        return R.layout.customlayout_picker;
    }
}
