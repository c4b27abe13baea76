/*
 * Ad overlay: updateLayout stores a Cover and loads its feature image with Glide, a tap on the
 * image passes that Cover to the Callback, and the close view removes the overlay. The base
 * constructor binds the views, so updateLayout can be called right after construction.
 */
package com.obvarel.app.customlayout;

import android.app.Activity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvarel.app.R;
import com.obvarel.app.network.data.Cover;

public class AdLayout extends BaseCustomLayout {
    @BindView(R.id.image_ad)
    ImageView imageAd;
    private Cover mCover;
    private AdLayout.Callback callback;

    @OnClick(R.id.view_close)
    void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.image_ad)
    void onClickImage() {
        // Both checks are needed, so a tap before setCallback or updateLayout does nothing.
        if (callback != null && mCover != null) {
            callback.onClickAd(mCover);
        }
    }

    public AdLayout(Activity activity) {
        super(activity);
    }

    public void updateLayout(Cover cover) {
        this.mCover = cover;
        Glide.with(imageAd)
                .load(cover.getFeatureImage().getUrl())
                .into(imageAd);
    }

    public void setCallback(AdLayout.Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        public void onClickAd(Cover cover);
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_ad;
    }
}
