/*
 * Looks up the ImageView with id image_view in the given item view and stores it in the cover
 * ViewHolder's imageview field. unbind then sets that field to null and drops the holder.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class HomeActivity$CoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeActivity.CoverAdapter.ViewHolder target;

  public HomeActivity$CoverAdapter$ViewHolder_ViewBinding(HomeActivity.CoverAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity.CoverAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
  }
}
