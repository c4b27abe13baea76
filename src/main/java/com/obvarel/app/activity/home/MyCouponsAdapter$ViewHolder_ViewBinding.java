/*
 * Finds the ten views of a MyCouponsAdapter.ViewHolder inside a row view, assigns them to its
 * fields, and nulls them all again in unbind. ButterKnife.bind in the ViewHolder constructor
 * reaches this class, so every field is set before onBind reads it. A missing id or a view of the
 * wrong type makes binding fail at construction time rather than later while a row is filled.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class MyCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponsAdapter.ViewHolder target;

  public MyCouponsAdapter$ViewHolder_ViewBinding(MyCouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class. It throws, naming the
    // quoted field, if the id is absent or the view has another type.
    target.clLeft = Utils.findRequiredViewAsType(source, R.id.cl_left, "field 'clLeft'", ConstraintLayout.class);
    target.clRight = Utils.findRequiredViewAsType(source, R.id.cl_right, "field 'clRight'", ConstraintLayout.class);
    // viewDivide and viewStamp are bound as plain View, so no type cast is checked for them.
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    target.txtChange = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'txtChange'", TextView.class);
    target.viewStamp = Utils.findRequiredView(source, R.id.view_stamp, "field 'viewStamp'");
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponsAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached by this binding, so dropping the field references is all the
    // cleanup it needs.
    target.clLeft = null;
    target.clRight = null;
    target.viewDivide = null;
    target.imageview = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtPoint = null;
    target.txtChange = null;
    target.viewStamp = null;
    target.llAction = null;
  }
}
