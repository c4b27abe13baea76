/*
 * Butter Knife binding for BannerDetailActivity: the base class binds its own views first, then
 * this class looks up five views by id in the given root and assigns them to the activity's
 * fields. unbind clears those fields and then the base bindings.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class BannerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BannerDetailActivity target;

  public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
    // With only the activity given, its window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BannerDetailActivity_ViewBinding(BannerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.clBase = Utils.findRequiredViewAsType(source, R.id.cl_base, "field 'clBase'", ConstraintLayout.class);
    target.imageNews = Utils.findRequiredViewAsType(source, R.id.image_news, "field 'imageNews'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDateRange = Utils.findRequiredViewAsType(source, R.id.txt_date_range, "field 'txtDateRange'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDetailActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBase = null;
    target.imageNews = null;
    target.txtName = null;
    target.txtDateRange = null;
    target.webView = null;

    super.unbind();
  }
}
