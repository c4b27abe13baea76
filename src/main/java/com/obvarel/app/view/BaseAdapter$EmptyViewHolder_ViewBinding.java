/*
 * Binds the empty-state holder's two views from its inflated layout by id, and clears those
 * references again on unbind. Lookups fail right away if either id is missing from the layout.
 */
package com.obvarel.app.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class BaseAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BaseAdapter.EmptyViewHolder target;

  public BaseAdapter$EmptyViewHolder_ViewBinding(BaseAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // Both lookups search inside the holder's own item view, so the empty layout must contain both
    // ids; the second lookup also casts its view to TextView.
    target.viewEmptyIcon = Utils.findRequiredView(source, R.id.view_empty_icon, "field 'viewEmptyIcon'");
    target.txtEmptyTitle = Utils.findRequiredViewAsType(source, R.id.txt_empty_title, "field 'txtEmptyTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdapter.EmptyViewHolder target = this.target;
    // A second call to unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmptyIcon = null;
    target.txtEmptyTitle = null;
  }
}
