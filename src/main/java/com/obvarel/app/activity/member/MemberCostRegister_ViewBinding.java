/*
 * Binds MemberCostRegister's scanner view and the form link click to the activity layout, on top
 * of the base binding, and releases them in unbind. The scanner must be a ZXingScannerView with id
 * view_scan. Taps on the form link reach onClickForm through a debouncing listener that filters
 * rapid repeats.
 */
package com.obvarel.app.activity.member;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class MemberCostRegister_ViewBinding extends BaseActivity_ViewBinding {
  private MemberCostRegister target;

  private View txtFormView;

  public MemberCostRegister_ViewBinding(MemberCostRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCostRegister_ViewBinding(final MemberCostRegister target, View source) {
    super(target, source);

    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.view_scan, "field 'mScannerView'", ZXingScannerView.class);
    txtFormView = Utils.findRequiredView(source, R.id.txt_form, "method 'onClickForm'");
    txtFormView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCostRegister target = this.target;
    // A second unbind throws. The click listener is removed before the base binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;

    txtFormView.setOnClickListener(null);
    txtFormView = null;

    super.unbind();
  }
}
