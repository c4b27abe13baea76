/*
 * Generated ButterKnife binding for ListTabTemplate: the constructor writes the three view fields
 * from the root view, and unbind clears them and drops the target.
 */
package com.obvarel.app.template;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class ListTabTemplate_ViewBinding implements Unbinder {
  private ListTabTemplate target;

  public ListTabTemplate_ViewBinding(ListTabTemplate target, View view) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if the id is absent from the
    // view tree.
    target.viewUnderline = Utils.findRequiredView(view, R.id.view_tab_underline, "field 'viewUnderline'");
    target.rlLeftTab = Utils.findRequiredViewAsType(view, R.id.rl_left_tab, "field 'rlLeftTab'", RelativeLayout.class);
    target.rlRightTab = Utils.findRequiredViewAsType(view, R.id.rl_right_tab, "field 'rlRightTab'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ListTabTemplate target = this.target;
    // Because target was nulled by the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewUnderline = null;
    target.rlLeftTab = null;
    target.rlRightTab = null;
  }
}
