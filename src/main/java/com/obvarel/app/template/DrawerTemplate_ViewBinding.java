/*
 * Connects a DrawerTemplate to its layout. The constructor looks up the required list and base
 * view, stores the list in the target and routes base-view clicks to onClickBaseView, and unbind
 * reverses all three.
 */
package com.obvarel.app.template;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class DrawerTemplate_ViewBinding implements Unbinder {
  private DrawerTemplate target;

  private View baseView;

  public DrawerTemplate_ViewBinding(final DrawerTemplate target, View source) {
    this.target = target;

    // Fails if the layout lacks expand_listview or it is not an ExpandableListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandableListView'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.base_view, "method 'onClickBaseView'");
    baseView = view;
    // The debouncing listener drops a tap that arrives too soon after the previous one, so a
    // double tap calls onClickBaseView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaseView();
      }
    });
  }

  @Override
  public void unbind() {
    DrawerTemplate target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;

    baseView.setOnClickListener(null);
    baseView = null;
  }
}
