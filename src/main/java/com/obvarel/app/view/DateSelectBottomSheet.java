/*
 * Compact view showing the chosen look-back period as a title. Tapping the title opens a bottom
 * sheet of 1, 2, 3, 6 and 12 month options. Choosing one closes the sheet, passes the month count
 * to the callback and copies the option's text into the title. initView must run before
 * setSelectInfo or any tap, since it creates both the title reference and the dialog. setCallback
 * must be called first, otherwise picks are ignored.
 */
package com.obvarel.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obvarel.app.R;

public class DateSelectBottomSheet extends RelativeLayout implements View.OnClickListener {
    private TextView txtTitle;
    private Callback mCallback;

    /**
     * Created once in initView and reused for every opening of the sheet.
     */
    private BottomSheetDialog dialog;

    public interface Callback {
        void onSelected(int month);
    }

    /**
     * Largest period to offer; the value is the month count that onSelected reports.
     */
    public enum FilterMonth {
        ONE(1), TWO(2), THREE(3), SIX(6), TWELVE(12);

        private final int value;

        FilterMonth(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public DateSelectBottomSheet(Context context) {
        super(context);
    }

    public DateSelectBottomSheet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DateSelectBottomSheet(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DateSelectBottomSheet(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the title layout into this view itself. It also builds the sheet, with this view as
     * the click listener for every option. Calling it twice would inflate a second title into the
     * view.
     */
    public void initView(FilterMonth month) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.template_date_select_text, this);
        txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    return;
                }

                // 如果 Dialog 正在显示，先关闭它
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // 显示 BottomSheetDialog
                dialog.show();
            }
        });

        // Inflated with no parent, since the dialog becomes its parent through setContentView.
        View bottomContainer = LayoutInflater.from(getContext()).inflate(R.layout.template_bottom_sheet_container, null);
        View txt1 = bottomContainer.findViewById(R.id.txt_ago_1);
        txt1.setOnClickListener(this);

        View txt2 = bottomContainer.findViewById(R.id.txt_ago_2);
        txt2.setOnClickListener(this);
        View txt3 = bottomContainer.findViewById(R.id.txt_ago_3);
        txt3.setOnClickListener(this);
        View txt6 = bottomContainer.findViewById(R.id.txt_ago_4);
        txt6.setOnClickListener(this);
        View txt12 = bottomContainer.findViewById(R.id.txt_ago_5);
        txt12.setOnClickListener(this);

        // show every option up to the given maximum (intentional fall-through)
        switch (month) {
            // Example: SIX makes the 6, 3, 2 and 1 month options visible but not 12. Options above
            // the maximum keep the visibility set in the layout.
            case TWELVE:
                txt12.setVisibility(VISIBLE);
            case SIX:
                txt6.setVisibility(VISIBLE);
            case THREE:
                txt3.setVisibility(VISIBLE);
            case TWO:
                txt2.setVisibility(VISIBLE);
            case ONE:
                txt1.setVisibility(VISIBLE);
                break;
        }

        dialog = new BottomSheetDialog(getContext(), R.style.SheetDialog);
        dialog.setContentView(bottomContainer);

        // Clears the dialog window's background so nothing is drawn behind the container besides
        // what it draws itself.
        dialog.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    /**
     * Values other than 1, 2, 3, 6 or 12 leave the title unchanged. Calling this before initView
     * fails, because txtTitle is still null.
     */
    public void setSelectInfo(int month) {
        if (month == FilterMonth.ONE.getValue()) {
            txtTitle.setText(R.string.month_age_1);
        } else if (month == FilterMonth.TWO.getValue()) {
            txtTitle.setText(R.string.month_age_2);
        } else if (month == FilterMonth.THREE.getValue()) {
            txtTitle.setText(R.string.month_age_3);
        } else if (month == FilterMonth.SIX.getValue()) {
            txtTitle.setText(R.string.month_age_6);
        } else if (month == FilterMonth.TWELVE.getValue()) {
            txtTitle.setText(R.string.month_age_12);
        }
    }

    @Override
    public void onClick(View v) {

        // With no callback the tap does nothing at all: the sheet stays open and the title keeps
        // its old text.
        if (mCallback == null) {
            return;
        }

        if (dialog == null) {
            return;
        }

        // 如果 Dialog 正在显示，先关闭它
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // The ids go by position, not by months: txt_ago_4 reports 6 and txt_ago_5 reports 12.
        switch (v.getId()) {
            case R.id.txt_ago_1:
                mCallback.onSelected(1);
                break;
            case R.id.txt_ago_2:
                mCallback.onSelected(2);
                break;
            case R.id.txt_ago_3:
                mCallback.onSelected(3);
                break;
            case R.id.txt_ago_4:
                mCallback.onSelected(6);
                break;
            case R.id.txt_ago_5:
                mCallback.onSelected(12);
                break;
            default:
                break;
        }

        // Relies on every option view being a TextView. The title takes the option's displayed
        // text, not the string resource that setSelectInfo uses.
        TextView textView = (TextView) v;
        txtTitle.setText(textView.getText().toString());
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
