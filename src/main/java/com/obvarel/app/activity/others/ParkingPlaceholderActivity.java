/*
 * Shows a parking screen made only of the shared header, drawer and bottom bar. onCreate sets the
 * layout and calls initView, which configures those pieces for Park mode and then requests the
 * user's notifications.
 */
package com.obvarel.app.activity.others;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.template.BottomTemplateInfo;

public class ParkingPlaceholderActivity extends BaseActivity {

	@BindView(R.id.btn_header_menu)
	Button btnHeaderMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parking_placeholder);

		initView();
	}

	@Override
	protected BottomTemplateInfo.Mode getTemplateBottomMode() {
		return BottomTemplateInfo.Mode.Park;
	}

	@Override
	protected void initView() {
		setDrawer();

		setTemplateBottom(BottomTemplateInfo.Mode.Park);

		// Back is hidden and menu shown. btnHeaderMenu is dereferenced here, so initView must run
		// after setContentView.
		findViewById(R.id.btn_header_back).setVisibility(View.GONE);
		btnHeaderMenu.setVisibility(View.VISIBLE);
		setHeaderTitle(R.string.page_a0_00_00_00_bottom_parking_text);
		setHeaderNotification();
		setHeaderMembercard();
		setHeaderCart();

		doApiGetOwnNotification();
	}
}
