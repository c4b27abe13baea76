/*
 * Screen that only shows its layout, with a back button and the same header title as the scan
 * registration screen; it requests no data.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;

public class MemberCostRandonActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_cost_randon);
        initView();
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_m1_00_00_00_page_title);

    }
}
