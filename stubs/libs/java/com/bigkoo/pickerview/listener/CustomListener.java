/*
 * Part of the replacement for the Android-PickerView library (com.bigkoo.pickerview), which no
 * reachable registry serves. Written from the app's callers: handed the view inflated from the
 * layout given to TimePickerBuilder.setLayoutRes, so the caller can wire its own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
