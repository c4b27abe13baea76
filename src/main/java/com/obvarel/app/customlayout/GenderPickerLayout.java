/*
 * Gender picker overlay. The wheel lists the gender_items string array; scrolling maps the wheel
 * index to a Gender constant and keeps the text shown. Confirm hands the constant's code and that
 * text to the Callback passed to the constructor. Confirm is ignored while the choice is none,
 * which is also the starting state, so the user must scroll to another item first.
 */
package com.obvarel.app.customlayout;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.obvarel.app.R;

import java.util.ArrayList;

public class GenderPickerLayout extends BaseCustomLayout {
    @BindView(R.id.wheelview)
    WheelView wheelViewGender;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    /**
     * Each constant carries the code sent to onConfirm; the empty code of none means nothing is
     * chosen.
     */
    public enum Gender {
        none(""),
        male("M"),
        female("F"),
        shemale("S");
        private final String value;

        private Gender(String value) {
            this.value = value;
        }

        String getValue() {
            return this.value;
        }
    }
    private Gender mSelectGender = Gender.none;
    private String mSelectGenderDisplay = "";
    private Callback mCallback;

    @OnClick(R.id.txt_confirm)
    void onClickConfirm() {
        if (mCallback == null) {
            return;
        }
        // An empty value means none is chosen, so nothing is reported and the overlay stays open.
        if ("".equals(mSelectGender.getValue())) {
            return;
        }

        mCallback.onConfirm(mSelectGender.getValue(), mSelectGenderDisplay);
    }

    @OnClick(R.id.txt_cancel)
    void onClickCancel() {
        if (mCallback == null) {
            return;
        }

        mCallback.onCancel();
    }

    public GenderPickerLayout(Activity activity, Callback callback) {
        super(activity);
        this.mCallback = callback;

        ArrayList<String> arrayList = new ArrayList<>();

        // genders is final because the listener below reads it to fill mSelectGenderDisplay.
        final String[] genders = activity.getResources().getStringArray(R.array.gender_items);
        for (String gender : genders) {
            arrayList.add(gender);
        }

        wheelViewGender.setCyclic(false);
        wheelViewGender.setAdapter(new ArrayWheelAdapter(arrayList));

        wheelViewGender.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                mSelectGenderDisplay = genders[index];
                // Wheel positions map in order to none, male, female and shemale, so gender_items
                // must list its entries in that order. For example, index 2 gives female with
                // value F and uses the array's third entry as the display text.
                switch (index) {
                    case 0:
                        mSelectGender = Gender.none;
                        break;
                    case 1:
                        mSelectGender = Gender.male;
                        break;
                    case 2:
                        mSelectGender = Gender.female;
                        break;
                    case 3:
                        mSelectGender = Gender.shemale;
                        break;
                }
            }
        });
    }

    public interface Callback {
        void onConfirm(String value, String display);

        void onCancel();
    }

    @Override
    public int getContentLayout() {
        return R.layout.customlayout_picker;
    }
}
