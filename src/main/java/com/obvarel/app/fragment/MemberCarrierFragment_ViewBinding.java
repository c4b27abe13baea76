/*
 * Connects MemberCarrierFragment to its layout. The constructor finds each view by id, stores it
 * in the fragment's field and routes taps on the setting button to onClickSetting. unbind reverses
 * all of it.
 */
package com.obvarel.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class MemberCarrierFragment_ViewBinding implements Unbinder {
  private MemberCarrierFragment target;

  private View btnSettingView;

  public MemberCarrierFragment_ViewBinding(final MemberCarrierFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all four views.
    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.image_barcode, "field 'imageBarcode'", ImageView.class);
    target.txtBarcode = Utils.findRequiredViewAsType(source, R.id.txt_barcode, "field 'txtBarcode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClickSetting'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", Button.class);
    btnSettingView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickSetting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    target.txtNoCarrierHint = Utils.findRequiredViewAsType(source, R.id.txt_no_carrier_hint, "field 'txtNoCarrierHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberCarrierFragment target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBarcode = null;
    target.txtBarcode = null;
    target.btnSetting = null;
    target.txtNoCarrierHint = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
