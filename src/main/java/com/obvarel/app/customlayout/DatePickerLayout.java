/*
 * Date overlay that hands a day to a Callback. updateDate moves the wheels and sets selectedDate
 * to a given date, and the picker's listener overwrites selectedDate whenever it reports. Confirm
 * makes the picker report the wheels before passing selectedDate on.
 */
package com.obvarel.app.customlayout;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvarel.app.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date overlay. The date wheels belong to a TimePickerView built in the constructor and shown in
 * this class's wheel container.
 */
public class DatePickerLayout extends BaseCustomLayout {
    @BindView(R.id.wheelview)
    LinearLayout wheelViewLayout;
    Callback mCallback;
    Date selectedDate;
    TimePickerView pvTime;

    @OnClick(R.id.txt_confirm)
    void onClickConfirm() {
        if (mCallback == null) {
            return;
        }
        // Reports the date on the wheels.
        pvTime.returnData();
        // This must come after returnData, which sets selectedDate through the listener below.
        // Without that call, onConfirm would get the date from updateDate or from the last report.
        mCallback.onConfirm(selectedDate);
    }

    @OnClick(R.id.txt_cancel)
    void onClickCancel() {
        if (mCallback == null) {
            return;
        }

        mCallback.onCancel();
    }

    public DatePickerLayout(Activity activity) {
        super(activity);
        // The builder runs after super(activity), so wheelViewLayout is already bound and can
        // serve as the picker's decor view.
        this.pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectedDate = date;
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)//是否显示为对话框样式
                .setDecorView(wheelViewLayout)
                .setBgColor(Color.parseColor("#ffffff"))
                .setOutSideCancelable(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .isAlphaGradient(true)
                .build();
        // Puts the picker into wheelViewLayout right away, so the wheels appear whenever this
        // overlay is shown.
        pvTime.show(false);
    }

    public void updateDate(Date date) {
        this.selectedDate = date;
        Calendar calendar = Calendar.getInstance();
        // date must not be null, because Calendar.setTime dereferences it.
        calendar.setTime(date);
        pvTime.setDate(calendar);
    }

    public interface Callback {
        void onConfirm(Date date);

        void onCancel();
    }

    @Override
    public int getContentLayout() {
        return R.layout.customlayout_datepicker;
    }
}
