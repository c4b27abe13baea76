package com.obvarel.app.activity.member;

import android.os.Bundle;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;

/**
 * Shown after the Facebook account was bound to the member; confirming closes it.
 */
public class BindFacebookSuccessActivity extends BaseActivity {

    void onClickConfirm() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_facebook_success);
        initView();
    }

    @Override
    protected void initView() {

    }
}
