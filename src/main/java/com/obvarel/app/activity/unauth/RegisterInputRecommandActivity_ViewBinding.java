/*
 * Binds RegisterInputRecommandActivity's views. It finds btn_next and btn_skip under the source
 * view, stores btnNext on the activity, and attaches debounced click listeners that call
 * onClickNext and onClickSkip. unbind undoes this in reverse and may run only once.
 */
package com.obvarel.app.activity.unauth;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class RegisterInputRecommandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterInputRecommandActivity target;

  /**
   * The clicked views are kept here only so unbind can detach their listeners.
   */
  private View btnNextView;

  private View btnSkipView;

  public RegisterInputRecommandActivity_ViewBinding(RegisterInputRecommandActivity target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterInputRecommandActivity_ViewBinding(final RegisterInputRecommandActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string is only used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onClickSkip'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterInputRecommandActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;

    super.unbind();
  }
}
