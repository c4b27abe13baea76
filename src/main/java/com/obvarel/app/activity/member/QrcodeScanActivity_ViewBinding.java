/*
 * Fills QrcodeScanActivity's scanner view and title text view fields, checking that each view
 * exists and has the expected class. unbind nulls both fields and may run only once.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrcodeScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QrcodeScanActivity target;

  public QrcodeScanActivity_ViewBinding(QrcodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrcodeScanActivity_ViewBinding(QrcodeScanActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the given class; the
    // string names the field in that error.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.view_scan, "field 'mScannerView'", ZXingScannerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been nulled, and it makes a
    // second unbind throw.
    QrcodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mScannerView = null;
    target.txtTitle = null;

    super.unbind();
  }
}
