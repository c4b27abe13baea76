/*
 * Binds the share text of JoinActivity, its header home button and a share button that has no
 * field in the activity. unbind clears the fields, detaches both listeners and then lets the base
 * binding finish.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class JoinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinActivity target;

  private View btnHeaderHomeView;

  /**
   * The share button is looked up only to attach onClickShare, so this reference is all that lets
   * unbind detach it.
   */
  private View btnShareView;

  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    super(target, source);
    this.target = target;

    // Fails if txt_share_content is missing or is not a TextView.
    target.txtShareContent = Utils.findRequiredViewAsType(source, R.id.txt_share_content, "field 'txtShareContent'", TextView.class);

    View view;
    // btn_header_right is the header's right button, bound here both as the home button field and
    // to onClickHome.
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'");
    target.btnHeaderHome = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
    btnHeaderHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShareContent = null;
    target.btnHeaderHome = null;

    btnHeaderHomeView.setOnClickListener(null);
    btnHeaderHomeView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;

    super.unbind();
  }
}
