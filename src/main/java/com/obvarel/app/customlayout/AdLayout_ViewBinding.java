/*
 * Wires up AdLayout's views when ButterKnife.bind runs in the base constructor. It looks up the
 * views by id, fills the image field, and sends clicks on the image and close views to the
 * layout's handlers; unbind undoes all of this.
 */
package com.obvarel.app.customlayout;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class AdLayout_ViewBinding implements Unbinder {
  private AdLayout target;

  private View imageAdView;
  private View closeView;

  public AdLayout_ViewBinding(final AdLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method if the inflated
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.image_ad, "field 'imageAd' and method 'onClickImage'");
    target.imageAd = Utils.castView(view, R.id.image_ad, "field 'imageAd'", ImageView.class);
    imageAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    AdLayout target = this.target;
    // A second unbind throws. After the first, imageAd is null and neither view forwards clicks
    // any more.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;

    imageAdView.setOnClickListener(null);
    imageAdView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
