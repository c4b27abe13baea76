/*
 * Attaches debounced click listeners that forward the two buttons of MemberNewsDetailDoneActivity
 * to onClickRechange and onClickBack. The constructor looks up each required view in source, keeps
 * it in a field and sets the listener. unbind removes the listeners, drops the views and may run
 * only once.
 */
package com.obvarel.app.activity.member;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberNewsDetailDoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberNewsDetailDoneActivity target;

  private View viewRechange;
  private View viewBack;

  public MemberNewsDetailDoneActivity_ViewBinding(MemberNewsDetailDoneActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberNewsDetailDoneActivity_ViewBinding(final MemberNewsDetailDoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the string names the method
    // in that error.
    viewRechange = view = Utils.findRequiredView(source, R.id.btn_rechange, "method 'onClickRechange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRechange();
      }
    });
    viewBack = view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    // Removing the listeners leaves the views with no callback into the activity.
    viewRechange.setOnClickListener(null);
    viewRechange = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
