package com.obvarel.app.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.obvarel.app.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), R.style.MySpinnerDatePickerStyle, this, year, month, day);
    }

    /**
     * month is zero-based, so January arrives as 0. Without a callback the chosen date is dropped.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Pass the chosen date on to the callback, if any
        if (mCallback == null) {
            return;
        }
        mCallback.onDateSet(year, month, day);
    }

    Callback mCallback;


    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onDateSet(int year, int month, int day);
    }


}
