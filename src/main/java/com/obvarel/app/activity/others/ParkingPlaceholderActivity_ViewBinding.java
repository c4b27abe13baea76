/*
 * Fills ParkingPlaceholderActivity's btnHeaderMenu field from the view tree and clears it on
 * unbind. The base binding handles the shared views before and after this class's work.
 */
package com.obvarel.app.activity.others;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class ParkingPlaceholderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParkingPlaceholderActivity target;

  @UiThread
  public ParkingPlaceholderActivity_ViewBinding(ParkingPlaceholderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPlaceholderActivity_ViewBinding(ParkingPlaceholderActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if R.id.btn_header_menu is missing or is not a Button, naming
    // the field in the message.
    target.btnHeaderMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnHeaderMenu'", Button.class);
  }

  @Override
  public void unbind() {
    ParkingPlaceholderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the field is cleared, so a repeated call fails at the check
    // above.
    this.target = null;

    target.btnHeaderMenu = null;

    super.unbind();
  }
}
