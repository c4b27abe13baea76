/*
 * Binds NewsDetailActivity's layout views into its fields and wires the right header button to
 * onClickHome; the activity's initView styles that button as a home button. The constructor casts
 * each view to its declared type and keeps the button's view so unbind can remove its listener.
 * unbind clears the six fields and that listener before releasing the base binding.
 */
package com.obvarel.app.activity.overview;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class NewsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsDetailActivity target;

  private View btnHeaderHomeView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Using the decor view means every lookup below searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.clBase = Utils.findRequiredViewAsType(source, R.id.cl_base, "field 'clBase'", ConstraintLayout.class);
    target.imageNews = Utils.findRequiredViewAsType(source, R.id.image_news, "field 'imageNews'", ImageView.class);
    target.txtDateRange = Utils.findRequiredViewAsType(source, R.id.txt_date_range, "field 'txtDateRange'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // btnHeaderHome is bound from R.id.btn_header_right, so the field name differs from the id.
    // The description names both field and method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'");
    target.btnHeaderHome = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
    btnHeaderHomeView = view;
    // The listener captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A repeated unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBase = null;
    target.imageNews = null;
    target.txtDateRange = null;
    target.txtName = null;
    target.webView = null;
    target.btnHeaderHome = null;

    btnHeaderHomeView.setOnClickListener(null);
    btnHeaderHomeView = null;

    super.unbind();
  }
}
