/*
 * Connects MemberMobileEditActivity's next button. The constructor looks the button up in the
 * given view tree, stores it in the activity's btnNext field and sends taps to onClickNext. unbind
 * undoes both, and the base binding handles the views of the shared base activity.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberMobileEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberMobileEditActivity target;

  private View btnNextClickView;

  /**
   * Searches from the window's decor view, so any id in the activity's content can be found.
   */
  public MemberMobileEditActivity_ViewBinding(MemberMobileEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberMobileEditActivity_ViewBinding(final MemberMobileEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    MemberMobileEditActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    // Removing the listener drops the reference that the button's anonymous listener holds to the
    // activity.
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    super.unbind();
  }
}
