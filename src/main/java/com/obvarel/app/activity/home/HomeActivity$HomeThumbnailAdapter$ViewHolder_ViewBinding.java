/*
 * Uses the same binding pattern for the thumbnail ViewHolder, with id imageview. The constructor
 * fills the holder's imageview from the item view, and unbind clears both that field and the
 * target, so calling unbind twice throws IllegalStateException.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class HomeActivity$HomeThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeActivity.HomeThumbnailAdapter.ViewHolder target;

  public HomeActivity$HomeThumbnailAdapter$ViewHolder_ViewBinding(HomeActivity.HomeThumbnailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity.HomeThumbnailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
  }
}
