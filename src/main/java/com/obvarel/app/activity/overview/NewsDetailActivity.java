/*
 * Shows one news item fetched by id. onCreate sets up the header and web view in initView, then
 * getData reads the id from the intent extras and requests the detail from the API. The result
 * arrives on the main thread, is stored in mNews, and setData draws the title, date range, HTML
 * body and header image. Link taps inside the body open outside the web view instead of navigating
 * in place.
 */
package com.obvarel.app.activity.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.News;
import com.obvarel.app.network.request.DetailRequest;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsDetailActivity extends BaseActivity {

	@BindView(R.id.cl_base)
	ConstraintLayout clBase;
	@BindView(R.id.image_news)
	ImageView imageNews;
	@BindView(R.id.txt_date_range)
	TextView txtDateRange;
	@BindView(R.id.txt_name)
	TextView txtName;
	@BindView(R.id.webview)
	WebView webView;

	@BindView(R.id.btn_header_right)
	Button btnHeaderHome;

	private News mNews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_detail);

		initView();
		getData();
	}

	@Override
	protected void initView() {
		btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
		btnHeaderHome.setVisibility(View.VISIBLE);
		setHeaderBack();

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(false);

		// Returning true stops the web view from loading the URL itself. One fixed page URL goes
		// to Utils.openFb and any other http or https link goes to Utils.openWeb. Other schemes
		// return false and load in the web view.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null && url.equals("https://www.facebook.com/ExampleMallPage")) {
					Utils.openFb(NewsDetailActivity.this);
					return true;
				} else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					Utils.openWeb(NewsDetailActivity.this, url);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void setData() {
		// Any exception while filling the views is printed, and every step after it is skipped.
		try {
			setHeaderTitle(mNews.getTitle());
			txtName.setText(mNews.getTitle());

			String startDate = mNews.getActiveStartDate();
			if (TextUtils.isEmpty(startDate)) {
				startDate = "";
			}

			String endDate = mNews.getActiveEndDate();
			if (TextUtils.isEmpty(endDate)) {
				endDate = "";
			}
			txtDateRange.setText(getString(R.string.page_a0_00_00_00_news_date_range_title_format, startDate, endDate));

			String data = Constant.getNewsHtmlData(mNews.getContent());

			// The "base64" encoding argument makes WebView decode data as base64, so
			// getNewsHtmlData's output is expected in that form.
			webView.loadData(data, "text/html; charset=utf-8", "base64");

			// With no detail image URL, a cloned ConstraintSet changes the image's dimension ratio
			// to "0:0" and is applied back to clBase instead of loading an image.
			if (mNews == null || mNews.getFeatureDetailImage() == null || TextUtils.isEmpty(mNews.getFeatureDetailImage().getUrl())) {
				ConstraintSet constraintSet = new ConstraintSet();
				constraintSet.clone(clBase);
				constraintSet.setDimensionRatio(imageNews.getId(), "0:0");
				constraintSet.applyTo(clBase);
			} else {
				Glide.with(this).load(mNews.getFeatureDetailImage().getUrl()).into(imageNews);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.btn_header_right)
	void onClickHome() {
		clickHeaderHome();
	}

	public void getData() {
		String id = "";
		try {
			// If the extras or key are missing, the exception is printed and the request still
			// goes out with the initial id.
			id = getIntent().getExtras().getString("BUNDLE_DATA");
		} catch (Exception e) {
			e.printStackTrace();
		}

		showProgress(true);
		mDisposables.add(ApiService.getInstance().getApi()
				.getNewsDetail(new DetailRequest(id))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((result, throwable) -> {
					// The subscriber gets either a result or a throwable. Progress is hidden first
					// so it clears on both paths, and then handleResultSuccess decides whether to
					// go on.
					showProgress(false);

					if (handleResultSuccess(result, throwable) == false) return;

					try {
						// If reading the detail throws, mNews keeps its previous value and setData
						// still runs.
						mNews = result.getResult().getNewsDetail();
					} catch (Exception e) {
						e.printStackTrace();
					}

					setData();
				}));
	}
}
