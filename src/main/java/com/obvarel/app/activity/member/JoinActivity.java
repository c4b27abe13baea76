/*
 * Shows the member's referral code and lets them share it, or go home from the header. onCreate
 * sets up the header, then asks the base class for member info. When that call is done, it reads
 * the cached member to fill the code text. The share button formats whatever code was last loaded.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

public class JoinActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button btnHeaderHome;
    @BindView(R.id.txt_share_content)
    TextView txtShareContent;

    /**
     * Stays empty until member info loads, so sharing before then sends the format with an empty
     * code.
     */
    String content = "";

    @OnClick(R.id.btn_share)
    void onClickShare() {
        // 分享
        Utils.share(this, getString(R.string.page_m3_00_00_00_share_format, content));
    }

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
        clickHeaderHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        initView();

        // get data
        doApiGetMemberInfo(new BaseActivity.Callback() {
            @Override
            public void onDone() {
                // Any exception here, such as one from a missing member info, is printed and
                // ignored, which leaves content and the text view unchanged.
                try {
                    Member member = SharedPreferenceUtil.getInstance(JoinActivity.this).getMember();
                    Member.MemberInfo memberInfo = member.getMemberInfo();
                    content = memberInfo.getMyReferralCode();
                    txtShareContent.setText(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_m3_00_00_00_page_title);
        btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
        btnHeaderHome.setVisibility(View.VISIBLE);
    }
}
