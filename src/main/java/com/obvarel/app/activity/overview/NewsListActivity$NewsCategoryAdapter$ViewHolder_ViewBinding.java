/*
 * Assigns the category tab holder's title TextView from an inflated tab view and clears it again
 * on unbind. The ViewHolder constructor starts this binding through ButterKnife.bind.
 */
package com.obvarel.app.activity.overview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class NewsListActivity$NewsCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsListActivity.NewsCategoryAdapter.ViewHolder target;

  public NewsListActivity$NewsCategoryAdapter$ViewHolder_ViewBinding(
      NewsListActivity.NewsCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_titile, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsListActivity.NewsCategoryAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already nulled and fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
