/*
 * Shows the member card screen. A two-page ViewPager2 holds a member-code fragment and a carrier
 * fragment, two buttons switch between them, and setTabStatus restyles the buttons to match the
 * current page. On creation it builds the pager, styles the tabs and requests the member's costs
 * from the API; a successful reply's member level picks the card image. The page-change callback
 * is registered in initView and unregistered in onDestroy.
 */
package com.obvarel.app.activity.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.fragment.MemberCardFragment;
import com.obvarel.app.fragment.MemberCarrierFragment;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.TransactionRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberCardActivity extends BaseActivity {
    @BindView(R.id.image_card)
    ImageView imageCard;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.btn_member_code)
    Button btnMemberCode;
    @BindView(R.id.btn_carrier)
    Button btnCarrier;

    private FragmentStateAdapter pagerAdapter;
    MemberCardFragment memberCardFragment;
    MemberCarrierFragment carrierFragment;
    /**
     * Held so onDestroy can unregister the same instance it registered.
     */
    ViewPager2.OnPageChangeCallback onPageChangeCallback;

    @OnClick(R.id.btn_member_code)
    void onClickMemberCode() {
        viewPager.setCurrentItem(0);
        setTabStatus();
    }

    @OnClick(R.id.btn_carrier)
    void onClickCarrier() {
        viewPager.setCurrentItem(1);
        setTabStatus();
    }
    @OnClick(R.id.btn_close)
    void onClickClose() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null means no saved state reaches the base activity, so fragments from an
        // earlier instance are not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_member_card);

        // initView and setTabStatus use the bound view fields, so they must run after the layout
        // is set.
        initView();
        setTabStatus();

        getData();
    }

    private void getData() {
        // The request runs on the io scheduler and delivers its result on the main thread, so the
        // callback may touch views; the subscription is added to mDisposables.
        mDisposables.add(ApiService.getInstance().getApi()
                .getMemberCosts(TransactionRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    // Returns early when handleResultSuccess rejects the reply, or when the body
                    // has no result, leaving the card image unchanged.
                    if (!handleResultSuccess(result, throwable))
                        return;
                    if (result.getResult() == null)
                        return;
                    setMemberCard(result.getResult().getMemberLevel());
                }));
    }

    private void setMemberCard(String memberLevel) {
        // Any code other than B, C or D, including null or empty, shows the white card.
        switch (memberLevel == null ? "" : memberLevel) {
            case "B":
                imageCard.setImageResource(R.mipmap.img_ez_sliver);
                break;
            case "C":
                imageCard.setImageResource(R.mipmap.img_ez_gold);
                break;
            case "D":
                imageCard.setImageResource(R.mipmap.img_ez_diamond);
                break;
            default:
                imageCard.setImageResource(R.mipmap.img_ez_white);
        }
    }

    @Override
    protected void initView() {
        changeStatusColor(R.color.base_color);
        memberCardFragment = MemberCardFragment.getInstance();
        carrierFragment = MemberCarrierFragment.getInstance();
        pagerAdapter = new ScreenSlidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // With view state saving off and no saved state passed up, the pager starts on page 0.
        viewPager.setSaveEnabled(false);
        onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                setTabStatus();
            }
        };

        viewPager.registerOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers viewPager already having been cleared, since the binding's unbind
        // sets it to null.
        if (viewPager != null)
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        viewPager = null;
        onPageChangeCallback = null;
    }

    /**
     * For index 1, the carrier button gets the rounded white background, black_5 text and bold
     * type, while the member-code button loses its background (resource 0), turns white and goes
     * to normal weight.
     */
    private void setTabStatus() {
        int index = viewPager.getCurrentItem();
        btnMemberCode.setBackgroundResource(index == 0 ? R.drawable.bg_white_radius : 0);
        btnCarrier.setBackgroundResource(index == 1 ? R.drawable.bg_white_radius : 0);
        btnMemberCode.setTextColor(index == 0 ? getColor(R.color.black_5) : getColor(android.R.color.white));
        btnCarrier.setTextColor(index == 1 ? getColor(R.color.black_5) : getColor(android.R.color.white));
        btnMemberCode.setTypeface(null, index == 0 ? Typeface.BOLD : Typeface.NORMAL);
        btnCarrier.setTypeface(null, index == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    // Adapter
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 returns the member-code fragment and any other position returns the
            // carrier fragment, both created once in initView; getItemCount of 2 limits requests
            // to 0 and 1.
            if (position == 0)
                return memberCardFragment;
            else
                return carrierFragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
