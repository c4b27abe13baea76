/*
 * Part of the replacement for the Android-PickerView library (com.bigkoo.pickerview), which no
 * reachable registry serves. Written from the app's callers: a date and time picker with one
 * WheelView per field chosen by the builder's type (years 1900 to 2100). The wheels go into the
 * LinearLayout with the id "wheelview" of the layout given to setLayoutRes, or into a plain layout
 * with cancel and OK buttons when none is given. It is shown over the activity's content (or in the
 * view given to setDecorView), at the bottom, or in a Dialog when isDialog(true); returnData()
 * hands the chosen date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean dialog;
    private final boolean outSideCancelable;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar calendar = Calendar.getInstance();
    private int shownDays;
    private Dialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          boolean dialog, int bgColor, boolean outSideCancelable, int outSideColor,
                          int itemVisibleCount, float lineSpacingMultiplier, boolean alphaGradient,
                          int layoutRes, CustomListener customListener, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView;
        this.listener = listener;
        this.dialog = dialog;
        this.outSideCancelable = outSideCancelable;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(outSideColor);
        // Taps outside the content are consumed, and close the picker only when allowed.
        rootView.setOnClickListener(v -> {
            if (this.outSideCancelable) {
                dismiss();
            }
        });

        LinearLayout wheelBox;
        if (layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
            wheelBox = findWheelBox(contentView);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout buttons = new LinearLayout(context);
            buttons.addView(button(android.R.string.cancel, v -> dismiss()));
            buttons.addView(button(android.R.string.ok, v -> {
                returnData();
                dismiss();
            }));
            column.addView(buttons);
            wheelBox = new LinearLayout(context);
            column.addView(wheelBox);
            contentView = column;
        }
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        FrameLayout.LayoutParams frameParams = params instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = dialog ? Gravity.CENTER : Gravity.BOTTOM;
        contentView.setClickable(true);
        rootView.addView(contentView, frameParams);

        wheelBox.setOrientation(LinearLayout.HORIZONTAL);
        wheelBox.setBackgroundColor(bgColor);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int field = i;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(field != 0);
            wheel.setItemVisibleCount(itemVisibleCount);
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
            wheel.setAlphaGradient(alphaGradient);
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    select(field, low(field) + index);
                }
            });
            if (field != 2) {
                wheel.setAdapter(range(low(field), high(field)));
            }
            wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        updateWheels();

        if (customListener != null) {
            customListener.customLayout(contentView);
        }
    }

    /**
     * The layout's LinearLayout with the id "wheelview" (looked up by name, as this library has no
     * resources of its own); without one, a new row is added to the layout's root.
     */
    private LinearLayout findWheelBox(View content) {
        int id = context.getResources().getIdentifier("wheelview", "id", context.getPackageName());
        View box = id == 0 ? null : content.findViewById(id);
        if (box instanceof LinearLayout) {
            return (LinearLayout) box;
        }
        LinearLayout row = new LinearLayout(context);
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).addView(row);
        }
        return row;
    }

    private TextView button(int text, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(onClick);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /** Lowest value a wheel shows, in display units (months count from 1). */
    private static int low(int field) {
        return field == 0 ? START_YEAR : field <= 2 ? 1 : 0;
    }

    private int high(int field) {
        switch (field) {
            case 0:
                return END_YEAR;
            case 1:
                return 12;
            case 2:
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static ArrayWheelAdapter<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        return new ArrayWheelAdapter<>(values);
    }

    /** Stores a wheel's value; a day past the end of a newly chosen month becomes its last day. */
    private void select(int field, int value) {
        int calendarValue = field == 1 ? value - 1 : value;
        if (field == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, calendarValue);
        } else {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[field], calendarValue);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        updateWheels();
    }

    private void updateWheels() {
        if (wheels[2] != null && shownDays != high(2)) {
            shownDays = high(2);
            wheels[2].setAdapter(range(1, shownDays));
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i].setCurrentItem(value - low(i));
            }
        }
    }

    /** Selects the given date; a year outside 1900 to 2100 is moved to the nearest end. */
    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
        int year = calendar.get(Calendar.YEAR);
        if (year < START_YEAR || year > END_YEAR) {
            select(0, Math.max(START_YEAR, Math.min(END_YEAR, year)));
        } else {
            updateWheels();
        }
    }

    /** Hands the selected date to the OnTimeSelectListener. */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime(), contentView);
        }
    }

    /** Shows the picker; withAnim is accepted, but the picker appears without an animation. */
    public void show(boolean withAnim) {
        if (isShowing()) {
            return;
        }
        if (dialog || !(context instanceof Activity)) {
            if (mDialog == null) {
                mDialog = new Dialog(context);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(rootView);
                mDialog.setCancelable(outSideCancelable);
            }
            mDialog.show();
        } else {
            ViewGroup content = decorView != null ? decorView : ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
