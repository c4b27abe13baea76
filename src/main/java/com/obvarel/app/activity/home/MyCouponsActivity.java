/*
 * Shows the user's coupons on three tabs (valid, invalid and transfer), each backed by its own
 * fragment in one shared container. onCreate inflates the layout. initView then sets up the header
 * and a CouponStatusTab whose callbacks switch the visible fragment. Last, setFragments adds all
 * three fragments at once with only the valid one showing. Later tab switches reuse those
 * instances by showing one and hiding the other two, so couponType must stay in step with the
 * fragment on screen.
 */
package com.obvarel.app.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.fragment.InvalidCouponFragment;
import com.obvarel.app.fragment.ValidCouponFragment;
import com.obvarel.app.template.CouponStatusTab;

public class MyCouponsActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button btnHeaderHome;

    @BindView(R.id.ll_coupon_status_tab)
    LinearLayout llCouponStatusTab;

    CouponStatusTab couponStatusTab;

    /**
     * Starts as valid to match setFragments, which leaves only the valid fragment visible. Each
     * tab callback compares against this value to ignore a tap on the tab already shown.
     */
    CouponType couponType = CouponType.valid;

    FragmentManager mFragmentManager;
    ValidCouponFragment validCouponFragment;
    InvalidCouponFragment invalidCouponFragment;
    /**
     * Same class as the invalid fragment. It is created with true instead of false, so the flag
     * passed to getInstance is what makes it the transfer list.
     */
    InvalidCouponFragment transferCouponFragment;

    /**
     * Tags given to the three fragments when they are added to the container. Each tag is
     * distinct, so the fragments can be told apart by tag.
     */
    static final String VALID_FRAGMENT = "VALID_FRAGMENT";
    static final String INVALID_FRAGMENT = "INVALID_FRAGMENT";
    static final String TRANSFER_FRAGMENT = "TRANSFER_FRAGMENT";

    enum CouponType {
        valid,
        invalid,
        transfer
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_my_coupons);
        initView();
        // initView runs before setFragments, so the tab callbacks exist before mFragmentManager is
        // assigned. That is why each callback checks the manager for null.
        setFragments();
    }

    @Override
    protected void initView() {
        setHeaderTitle(R.string.page_g0_00_00_00_page_title);
        btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
        btnHeaderHome.setVisibility(View.VISIBLE);
        setHeaderBack();
        couponStatusTab = new CouponStatusTab(llCouponStatusTab, new CouponStatusTab.Callback() {
            @Override
            public void onClickValid() {
                // A repeat tap on the current tab returns here, so no transaction is committed
                // when nothing would change.
                if (couponType == CouponType.valid) return;
                couponType = CouponType.valid;
                // The fragments exist only after setFragments has run. Before that, a tap only
                // records the new couponType.
                if (mFragmentManager == null) return;
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                fragmentTransaction.show(validCouponFragment);
                fragmentTransaction.hide(invalidCouponFragment);
                fragmentTransaction.hide(transferCouponFragment);
                // commitAllowingStateLoss lets the switch commit even after the activity state has
                // been saved. The catch is that the change may not be kept in that saved state.
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void onClickInvalid() {
                if (couponType == CouponType.invalid) return;
                couponType = CouponType.invalid;
                if (mFragmentManager == null) return;
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                fragmentTransaction.hide(validCouponFragment);
                fragmentTransaction.show(invalidCouponFragment);
                fragmentTransaction.hide(transferCouponFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void onClickTransfer() {
                if (couponType == CouponType.transfer) return;
                couponType = CouponType.transfer;
                if (mFragmentManager == null) return;
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                fragmentTransaction.hide(validCouponFragment);
                fragmentTransaction.hide(invalidCouponFragment);
                fragmentTransaction.show(transferCouponFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    private void setFragments() {
        mFragmentManager = getSupportFragmentManager();
        validCouponFragment = ValidCouponFragment.getInstance();
        // Both lists come from InvalidCouponFragment. The false and true arguments select the
        // invalid and transfer variants.
        invalidCouponFragment = InvalidCouponFragment.getInstance(false);
        transferCouponFragment = InvalidCouponFragment.getInstance(true);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, validCouponFragment, VALID_FRAGMENT);
        fragmentTransaction.add(R.id.fl_container, invalidCouponFragment, INVALID_FRAGMENT);
        fragmentTransaction.add(R.id.fl_container, transferCouponFragment, TRANSFER_FRAGMENT);
        // All three fragments sit in fl_container, so they would overlap without this. Hiding the
        // invalid and transfer fragments leaves the valid list showing, which matches the initial
        // couponType.
        fragmentTransaction.hide(invalidCouponFragment);
        fragmentTransaction.hide(transferCouponFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
        // The header's home button hands off to clickHeaderHome from BaseActivity.
        clickHeaderHome();
    }
}
