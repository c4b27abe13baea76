/*
 * Looks up the activity's tab strip, scroll view, underline and both RecyclerViews in the given
 * root view and assigns them to its fields. On unbind it nulls those fields, then lets the base
 * binding clear its own. findRequiredView throws when an id is missing, so a layout lacking one of
 * these views fails at bind time.
 */
package com.obvarel.app.activity.overview;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class NewsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", HorizontalScrollView.class);
    target.tabUnderline = Utils.findRequiredView(source, R.id.view_tab_underline, "field 'tabUnderline'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerCategory = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'recyclerCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // Unbinding twice fails here rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.scrollView = null;
    target.tabUnderline = null;
    target.recyclerView = null;
    target.recyclerCategory = null;

    super.unbind();
  }
}
