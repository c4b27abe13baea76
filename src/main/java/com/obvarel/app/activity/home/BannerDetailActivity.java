/*
 * Shows the detail of one cover story. onCreate runs initView, which sets up the header and the
 * WebView, and then getData, which reads an id from the intent extras and requests the cover
 * detail through ApiService. The response is handled on the main thread, where mCover is stored
 * and setData fills the summary text, the HTML content and the feature image. mCover is the only
 * state shared between the network callback and setData.
 */
package com.obvarel.app.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Cover;
import com.obvarel.app.network.request.DetailRequest;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BannerDetailActivity extends BaseActivity {

    @BindView(R.id.cl_base) ConstraintLayout clBase;
    @BindView(R.id.image_news) ImageView imageNews;
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_date_range) TextView txtDateRange;
    @BindView(R.id.webview) WebView webView;

    Cover mCover;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);

        // initView must run first so the WebViewClient is in place before setData loads any
        // content into the WebView.
        initView();
        getData();
    }

    @Override protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_c0_00_00_00_page_title);

        // The date range view is hidden on this page and never filled.
        txtDateRange.setVisibility(View.GONE);

        //Webview settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);

        webView.setVerticalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            // One fixed page URL is handed to Utils.openFb and any other http or https link to
            // Utils.openWeb, and both return true so the WebView itself does not navigate; other
            // schemes, or a null url, return false and load inside the WebView.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.equals("https://www.facebook.com/ExamplePage")) {
                    Utils.openFb(BannerDetailActivity.this);
                    return true;
                } else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    Utils.openWeb(BannerDetailActivity.this, url);
                    return true;
                }

                return false;
            }

        });
    }

    public void getData() {
        String coverId = "";
        try {
            // If the extras are missing, the exception is caught and coverId stays empty, but the
            // request is still sent with it.
            coverId = getIntent().getExtras().getString("BUNDLE_DATA");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgress(true);
        // The subscription is kept in mDisposables from BaseActivity instead of being dropped.
        mDisposables.add(ApiService.getInstance().getApi().getCoverStoryDetail(new DetailRequest(coverId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, error) -> {
                // Progress is hidden before the result check so the spinner also clears when the
                // call fails.
                showProgress(false);

                if (!handleResultSuccess(result, error)) {
                    return;
                }

                try {
                    // If any getter in this chain throws, mCover keeps its previous value, which
                    // is null on the first load, and setData still runs.
                    mCover = result.getResult().getCover();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setData();
            })
        );

    }

    @Override public void setData() {
        try {
            // A null mCover throws here and is caught below, so none of the views change.
            txtName.setText(mCover.getSummary());

            String data = Constant.getNewsHtmlData(mCover.getContent());
            // The "base64" encoding means getNewsHtmlData must return base64-encoded HTML, not raw
            // markup.
            webView.loadData(data, "text/html; charset=utf-8", "base64");

            //Image
            if (mCover != null && mCover.getFeatureDetailImage() != null && !TextUtils.isEmpty(mCover.getFeatureDetailImage().getUrl())) {
                Glide.with(this).load(mCover.getFeatureDetailImage().getUrl()).into(imageNews);
            } else {
                //Set dimension ratio to be 0:0 if no banner url
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the layout's current constraints, so applying the set changes
                // only the image's dimension ratio.
                constraintSet.clone(clBase);
                constraintSet.setDimensionRatio(imageNews.getId(), "0:0");
                constraintSet.applyTo(clBase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
