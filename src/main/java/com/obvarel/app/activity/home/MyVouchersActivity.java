/*
 * Shows two tabs of voucher history, goods on the left and gifts on the right. Both fragments are
 * added to one container, and each tab click shows one fragment and hides the other. txtPoint
 * shows the visible tab's total. displayLeft records the selected tab, so a fragment's late
 * onDataReady updates the text only while its own tab is showing.
 */
package com.obvarel.app.activity.home;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.others.WebviewActivity;
import com.obvarel.app.fragment.VoucherGiftHistoryFragment;
import com.obvarel.app.fragment.VoucherGoodsHistoryFragment;
import com.obvarel.app.template.ListTabTemplate;
import com.obvarel.app.utils.Utils;

public class MyVouchersActivity extends BaseActivity implements ListTabTemplate.Callback {

    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;

    @BindView(R.id.btn_header_back)
    Button btnHeaderBack;

    @BindView(R.id.txt_point)
    TextView txtPoint;

    @BindView(R.id.txt_voucher_info_title)
    TextView txtVoucherInfoTitle;

    static final String GOODS_FRAGMENT = "GOODS_FRAGMENT";
    static final String GIFT_FRAGMENT = "GIFT_FRAGMENT";

    ListTabTemplate listTabTemplate;

    FragmentManager mFragmentManager;
    VoucherGoodsHistoryFragment goodsFragment;
    VoucherGiftHistoryFragment giftFragment;

    @OnClick(R.id.btn_header_right)
    void onClickQuestion() {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_DATA", WebviewActivity.TYPE_VOUCHER);
        launchClassExtras(WebviewActivity.class, bundle);
    }

    boolean displayLeft = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null drops any saved state, so the fragments are always created fresh by
        // setFragments instead of being restored.
        super.onCreate(null);
        setContentView(R.layout.activity_my_vouchers);
        initView();
        // setFragments runs after initView, and the tab handlers return early while
        // mFragmentManager is still null.
        setFragments();
    }

    @Override
    protected void initView() {

        setHeaderBack();
        setHeaderTitle(R.string.page_f0_00_00_02_myvoucher_page_title);

        listTabTemplate = new ListTabTemplate(findViewById(R.id.template_list_tab),
                R.string.page_f0_00_00_02_myvoucher_goods_voucher_text, R.string.page_f0_00_00_02_myvoucher_gift_text);
        listTabTemplate.setCallback(this);
        // The right (gift) tab starts highlighted, which matches displayLeft being false and the
        // goods fragment being hidden below.
        listTabTemplate.initRightHighlight();

        txtPoint.setText("0");
    }

    private void setFragments() {

        goodsFragment = VoucherGoodsHistoryFragment.getInstance();
        giftFragment = VoucherGiftHistoryFragment.getInstance();

        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, goodsFragment, GOODS_FRAGMENT);
        transaction.add(R.id.fl_container, giftFragment, GIFT_FRAGMENT);
        // Both fragments stay attached, and tab switches only toggle visibility, so neither is
        // recreated.
        transaction.hide(goodsFragment);
        // commitAllowingStateLoss lets the transaction commit even after the state has been saved,
        // without throwing.
        transaction.commitAllowingStateLoss();

        goodsFragment.setCallback(new VoucherGoodsHistoryFragment.Callback() {
            @Override
            public void onDataReady(String amount) {
                // The goods total is written only while the left tab is selected.
                if (displayLeft)
                    txtPoint.setText(amount);
            }
        });

        giftFragment.setCallback(new VoucherGiftHistoryFragment.Callback() {
            @Override
            public void onDataReady(String amount) {
                if (!displayLeft)
                    txtPoint.setText(amount);
            }
        });
    }

    @Override
    public void onClickLeft() {

        displayLeft = true;

        if (mFragmentManager == null)
            return;

        try {
            // The stored total is parsed as a double and shown without decimals. A null or
            // non-numeric total throws, and txtPoint keeps its old text.
            txtPoint.setText(Utils.doubleToStringNoDecimal(Double.parseDouble(goodsFragment.getTotalAmount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtVoucherInfoTitle.setText(R.string.page_f0_00_00_02_myvoucher_goods_remaining_text);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(goodsFragment);
        transaction.hide(giftFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClickRight() {

        displayLeft = false;

        if (mFragmentManager == null)
            return;

        try {
            // Same as the left tab, but using the gift fragment's total.
            txtPoint.setText(Utils.doubleToStringNoDecimal(Double.parseDouble(giftFragment.getTotalAmount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtVoucherInfoTitle.setText(R.string.page_f0_00_00_02_myvoucher_gift_remaining_text);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(giftFragment);
        transaction.hide(goodsFragment);
        transaction.commitAllowingStateLoss();
    }
}
