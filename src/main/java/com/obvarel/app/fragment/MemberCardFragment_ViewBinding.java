/*
 * Connects MemberCardFragment to its layout. It fills the two image views and the barcode text,
 * and routes debounced taps on the share button to onClickShare. Only the button's view is kept
 * here, because the fragment has no field for it and unbind needs it to remove the listener.
 */
package com.obvarel.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class MemberCardFragment_ViewBinding implements Unbinder {
  private MemberCardFragment target;

  private View btnShareCodeView;

  public MemberCardFragment_ViewBinding(final MemberCardFragment target, View source) {
    this.target = target;

    View view;
    target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'imageQrcode'", ImageView.class);
    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.image_barcode, "field 'imageBarcode'", ImageView.class);
    target.txtBarcode = Utils.findRequiredViewAsType(source, R.id.txt_barcode, "field 'txtBarcode'", TextView.class);
    // The button is required even though no field holds it, so a layout without it fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_share_code, "method 'onClickShare'");
    btnShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageQrcode = null;
    target.imageBarcode = null;
    target.txtBarcode = null;

    btnShareCodeView.setOnClickListener(null);
    btnShareCodeView = null;
  }
}
