/*
 * Shows the member's point balance and two point-history lists, each in its own fragment, switched
 * by a ListTabTemplate. onCreate sets up the header and tabs. It then calls getData, which
 * requests the bonus history once, splits its entries into mPointCosts and mPointHistorys, and
 * hands both lists to setData to build the fragments. onResume separately fetches the current
 * balance, this-year and next-year points and their expiry dates, so the summary reloads every
 * time the screen resumes while the lists are loaded only from onCreate. The tab callbacks do
 * nothing until setData has assigned mFragmentManager.
 */
package com.obvarel.app.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.member.MemberNewsActivity;
import com.obvarel.app.fragment.CostPointHistoryFragment;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.PointHistory;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.HistoryBonusRequest;
import com.obvarel.app.template.ListTabTemplate;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class MyPointsActivity extends BaseActivity implements ListTabTemplate.Callback {
    @BindView(R.id.txt_point)
    TextView txtPoint;

    @BindView(R.id.txt_left_point)
    TextView txtLeftPoint;

    @BindView(R.id.txt_left_expire)
    TextView txtLeftExpire;

    @BindView(R.id.txt_right_point)
    TextView txtRightPoint;

    @BindView(R.id.txt_right_expire)
    TextView txtRightExpire;

    @BindView(R.id.view_header_bottom)
    View viewHeaderBottom;

    @BindView(R.id.template_header)
    View viewTemplateHeader;

    @BindView(R.id.btn_header_back)
    Button btnHeaderBack;

    ListTabTemplate listTabTemplate;

    /**
     * Entries whose isConsumptionPoint is 0 go here and every other entry goes to mPointCosts.
     * Each list becomes the data of one fragment in setData.
     */
    ArrayList<PointHistory.PointHistoryInfo> mPointHistorys = new ArrayList<>();
    ArrayList<PointHistory.PointHistoryInfo> mPointCosts = new ArrayList<>();

    FragmentManager mFragmentManager;
    CostPointHistoryFragment costFragment;
    /**
     * costFragment is built from mPointCosts and activeFragment from mPointHistorys. Both share
     * fl_container.
     */
    CostPointHistoryFragment activeFragment;

    static final String COST_FRAGMENT = "COST_FRAGMENT";
    static final String ACTIVE_FRAGMENT = "ACTIVE_FRAGMENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_mypoints);
        initView();
        getData();
    }

    public void getData() {
        // The callback hides the progress before checking the result, so the indicator is cleared
        // on failure too.
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .getBonusHistoryList(HistoryBonusRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    // On failure the callback returns before setData, so no fragments are created
                    // and the tab clicks stay no-ops.
                    if (!handleResultSuccess(result, throwable)) return;
                    try {
                        for (PointHistory history : result.getResult().getBonusHistory()) {
                            for (PointHistory.PointHistoryInfo historyInfo : history.getBonusHistoryInfo()) {
                                // After each consumption entry is added, the whole cost list is
                                // re-sorted newest first by getBonusAddDate. Entries dated 100 and
                                // 200 end up ordered 200, 100. The earned list keeps the order the
                                // server sent.
                                if (historyInfo.getIsConsumptionPoint() == 0) {
                                    mPointHistorys.add(historyInfo);
                                } else {
                                    mPointCosts.add(historyInfo);
                                    Collections.sort(mPointCosts, new Comparator<PointHistory.PointHistoryInfo>() {
                                        @Override
                                        public int compare(PointHistory.PointHistoryInfo o1, PointHistory.PointHistoryInfo o2) {
                                            Date date1 = new Date(o1.getBonusAddDate());
                                            Date date2 = new Date(o2.getBonusAddDate());
                                            return date2.compareTo(date1);
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure partway through keeps the entries already collected, and
                        // setData still runs with them.
                        e.printStackTrace();
                    }
                    setData();
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        mDisposables.add(ApiService.getInstance().getApi()
                .getMemberBonus(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bonusResult, throwable) -> {
                    // An unsuccessful result returns here and leaves the figures already on screen
                    // unchanged.
                    if (!handleResultSuccessNoAlert(bonusResult, throwable)) return;
                    try {
                        String memberPoint = bonusResult.getResult().getBonusSummaryInfo().getLevelNowPoints();
                        // parseInt throws on a null or non-numeric value, and the catch then skips
                        // the remaining fields. For example, "1500" becomes 1500, which is passed
                        // to doubleToStringNoDecimal as a double.
                        int memberPointNum = Integer.parseInt(memberPoint);
                        txtPoint.setText(Utils.doubleToStringNoDecimal(memberPointNum));

                        String leftPoint = bonusResult.getResult().getBonusSummaryInfo().getThisYearPoints();
                        int leftPointNum = Integer.parseInt(leftPoint);
                        txtLeftPoint.setText(Utils.doubleToStringNoDecimal(leftPointNum) + getString(R.string.point_text));

                        String rightPoint = bonusResult.getResult().getBonusSummaryInfo().getNextYearPoints();
                        int rightPointNum = Integer.parseInt(rightPoint);
                        txtRightPoint.setText(Utils.doubleToStringNoDecimal(rightPointNum) + getString(R.string.point_text));

                        // The expiry dates are inserted into the format string exactly as
                        // returned, without Utils.convertDate.
                        txtLeftExpire.setText(getString(R.string.page_e0_00_00_00_member_expire_format, bonusResult.getResult().getBonusSummaryInfo().getThisYearBonusEndDate()));
                        txtRightExpire.setText(getString(R.string.page_e0_00_00_00_member_expire_format, bonusResult.getResult().getBonusSummaryInfo().getNextYearBonusEndDate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void setData() {
        // The cost fragment is created with true and is shown first. The active fragment is
        // created with false and added hidden, so only one list is visible in the shared
        // container.
        costFragment = CostPointHistoryFragment.getInstance(true, mPointCosts);
        activeFragment = CostPointHistoryFragment.getInstance(false, mPointHistorys);
        // Assigning the manager here marks that both fragments exist, which is the condition the
        // tab callbacks check.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, costFragment, COST_FRAGMENT);
        fragmentTransaction.add(R.id.fl_container, activeFragment, ACTIVE_FRAGMENT);
        fragmentTransaction.hide(activeFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.view_redeem)
    void onClickRedeem() {
        // The redeem view opens MemberNewsActivity.
        launchClass(MemberNewsActivity.class);
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_e0_00_00_00_member_mypoint_page_title);
        // "#00000000" has zero alpha, so the header background is fully transparent. The dark back
        // icon and the hidden bottom line go with that header style.
        viewTemplateHeader.setBackgroundColor(Color.parseColor("#00000000"));
        btnHeaderBack.setBackgroundResource(R.mipmap.icon_back_b);
        viewHeaderBottom.setVisibility(View.GONE);
        // The left tab is labelled cost history and the right tab active history, matching
        // onClickLeft and onClickRight.
        listTabTemplate = new ListTabTemplate(findViewById(R.id.template_list_tab), R.string.page_e0_00_00_00_member_cost_point_history, R.string.page_e0_00_00_00_member_active_point_history);
        listTabTemplate.setCallback(this);
    }

    @Override
    public void onClickLeft() {
        // Fragments exist only after the history request succeeded
        if (mFragmentManager == null) return;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(costFragment);
        fragmentTransaction.hide(activeFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClickRight() {
        // Uses the same guard as onClickLeft, so a tap before the history loads does nothing.
        if (mFragmentManager == null) return;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.hide(costFragment);
        // Shows the earned-points list and hides the cost list, the reverse of onClickLeft.
        fragmentTransaction.show(activeFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
