/*
 * Generated ButterKnife binding for OrderCartItemDesNoteTemplate: the constructor assigns its two
 * TextViews from the row view, and unbind sets them back to null and releases the target.
 */
package com.obvarel.app.template;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class OrderCartItemDesNoteTemplate_ViewBinding implements Unbinder {
  private OrderCartItemDesNoteTemplate target;

  public OrderCartItemDesNoteTemplate_ViewBinding(OrderCartItemDesNoteTemplate target,
      View view) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a TextView.
    target.txtCardDesNoteTitle = Utils.findRequiredViewAsType(view, R.id.txt_card_des_note_title, "field 'txtCardDesNoteTitle'", TextView.class);
    target.txtCardDesNoteContent = Utils.findRequiredViewAsType(view, R.id.txt_card_des_note_content, "field 'txtCardDesNoteContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCartItemDesNoteTemplate target = this.target;
    // unbind works once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardDesNoteTitle = null;
    target.txtCardDesNoteContent = null;
  }
}
