/*
 * Fills the five InputTemplate view fields from the layout, where each lookup fails if its id is
 * missing, and unbind sets them all back to null.
 */
package com.obvarel.app.template;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class InputTemplate_ViewBinding implements Unbinder {
  private InputTemplate target;

  public InputTemplate_ViewBinding(InputTemplate target, View source) {
    this.target = target;

    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editContent'", EditText.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // Looked up as a plain View with no type check, unlike the other four fields.
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
  }

  @Override
  public void unbind() {
    InputTemplate target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the template's fields are null, so setIconClickListener returns early and the
    // other InputTemplate methods must not be called.
    target.clContent = null;
    target.txtTitle = null;
    target.editContent = null;
    target.txtError = null;
    target.viewRight = null;
  }
}
