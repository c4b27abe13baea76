/*
 * Finds the title and content text views of one notification row and stores them in the view
 * holder. unbind nulls both fields and may be called only once.
 */
package com.obvarel.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class NotificationFragment$NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationFragment.NotificationAdapter.ViewHolder target;

  public NotificationFragment$NotificationAdapter$ViewHolder_ViewBinding(
      NotificationFragment.NotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout as TextView instances, or the lookup throws.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment.NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
  }
}
