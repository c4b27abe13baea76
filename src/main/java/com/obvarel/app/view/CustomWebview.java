/*
 * WebView that tells a callback when scrolling comes near the end of the page. Each scroll change
 * compares the visible bottom edge, plus a small density-based tolerance, against a chosen
 * fraction of the scaled content height. updateState covers pages short enough that no scroll
 * event ever occurs.
 */
package com.obvarel.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebView;

public class CustomWebview extends WebView {
    Callback mCallback;

    // extra tolerance (10dp) when detecting the bottom of the page
    int offset = 0;
    /**
     * Fraction of the content height that counts as the bottom; 1.0 means the full page.
     */
    float percent = 1.0f;

    public CustomWebview(Context context) {
        super(context);
        setCustomWebviewClient();
        initOffset(context);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomWebviewClient();
        initOffset(context);
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomWebviewClient();
        initOffset(context);
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setCustomWebviewClient();
        initOffset(context);
    }

    private void initOffset(Context context) {
        // Converts 10 dp to pixels using the display density, for example 30 px at a density of 3.
        offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    private void setCustomWebviewClient() {
    }

    public void updateState() {
        // True when the content fits inside the view without scrolling, so the bottom is already
        // reached.
        if (getMeasuredHeight() >= computeVerticalScrollRange() && mCallback != null) {
            mCallback.onScrollBottom();
        }
    }

    public void setDetectPercent(float percent) {
        this.percent = percent;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // getContentHeight is in CSS pixels, so it is multiplied by the scale to get screen
        // pixels, then rounded down.
        int contentHeight = (int) Math.floor(getContentHeight() * getScale());
        int currentHeight = getMeasuredHeight();

        // Example: content 2000 px, view 800 px, offset 30, percent 1.0 gives a threshold of 2000,
        // reached at scrollY 1170. With percent 0.5 the threshold is 1000, reached at scrollY 170.
        // The callback fires on every scroll change past that point, not just once.
        if (getScrollY() + currentHeight + offset >= contentHeight * percent) {
            if (mCallback != null) {
                mCallback.onScrollBottom();
            }
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onScrollBottom();
    }
}
