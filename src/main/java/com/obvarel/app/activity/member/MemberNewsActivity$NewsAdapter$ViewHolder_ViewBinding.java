/*
 * Fills the five view fields of MemberNewsActivity.NewsAdapter.ViewHolder from an inflated row and
 * nulls them again in unbind. It registers no click handlers, because row taps are handled by the
 * listener the adapter puts on the item view.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class MemberNewsActivity$NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberNewsActivity.NewsAdapter.ViewHolder target;

  public MemberNewsActivity$NewsAdapter$ViewHolder_ViewBinding(
      MemberNewsActivity.NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the row layout lacks the id or the
    // view there has a different type.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    target.txtChange = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'txtChange'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberNewsActivity.NewsAdapter.ViewHolder target = this.target;
    // The target reference is dropped right after this check, so any later call to unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtPoint = null;
    target.txtChange = null;
  }
}
