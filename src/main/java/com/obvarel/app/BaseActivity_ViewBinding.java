package com.obvarel.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the shared header views of BaseActivity. Both are optional: layouts without a header
 * leave the fields null, which the header helpers check for.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.btnHeaderBack = Utils.findOptionalViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", Button.class);
    target.txtHeaderTitle = Utils.findOptionalViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeaderBack = null;
    target.txtHeaderTitle = null;
  }
}
