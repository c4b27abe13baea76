/*
 * Binds WebviewActivity's views and click handlers. The constructor looks up nine fields by id,
 * casts each to its widget type, and attaches debouncing listeners for back, next, the next button
 * and refresh. The four clickable views are kept in private fields because unbind must detach
 * their listeners after clearing the activity's fields. The superclass binds the shared views
 * first and is unbound last.
 */
package com.obvarel.app.activity.others;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;
import com.obvarel.app.view.CustomWebview;

public class WebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebviewActivity target;

  private View viewBackView;
  private View viewNextView;
  private View btnNextView;
  private View viewRefreshView;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // The decor view covers the whole window, so every id below is looked up there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.btnHeaderMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnHeaderMenu'", Button.class);
    target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", Button.class);
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast into the field and reused
    // for the listener. Its description names both, so a missing id reports the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onClickNavBack'");
    target.viewBack = Utils.castView(view, R.id.view_back, "field 'viewBack'", ImageView.class);
    viewBackView = view;
    // A debounced listener ignores a second tap that lands before the first has been handled, so
    // rapid taps don't fire onClickNavBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_next, "field 'viewNext' and method 'onClickNavNext'");
    target.viewNext = Utils.castView(view, R.id.view_next, "field 'viewNext'", ImageView.class);
    viewNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavNext();
      }
    });
    // mWebView is bound as CustomWebview, so the layout's webview id must be that type or the cast
    // check throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", CustomWebview.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // templateBottom is kept as a plain View, so no type check is made for it.
    target.templateBottom = Utils.findRequiredView(source, R.id.template_bottom, "field 'templateBottom'");
    // Refresh has a handler but no field, so only its view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.view_refresh, "method 'onClickNavRefresh'");
    viewRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.btnHeaderMenu = null;
    target.btnHeaderBack = null;
    target.rlNav = null;
    // viewBack and viewNext are cleared here with the other fields; their listeners are removed
    // separately below.
    target.viewBack = null;
    target.viewNext = null;
    target.mWebView = null;
    target.btnNext = null;
    target.templateBottom = null;

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // activity.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewNextView.setOnClickListener(null);
    viewNextView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    viewRefreshView.setOnClickListener(null);
    viewRefreshView = null;

    // super.unbind runs last, after this class's fields and listeners are already released.
    super.unbind();
  }
}
