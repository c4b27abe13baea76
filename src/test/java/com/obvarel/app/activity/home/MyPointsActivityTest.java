/*
 * Checks the points screen: a header with the total and this-year and next-year points and expiry,
 * plus cost and activity point histories in two fragments found by tag. The expected header values
 * come from the same member-bonus API, so they follow whatever the server holds. Only the total of
 * 721 is fixed, and it serves as the load signal. assertInOrder checks that titles appear one
 * after another in the joined row text.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.TextView;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.activity.member.MemberNewsActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.MemberBonusInfo;
import com.obvarel.app.network.request.DefaultRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyPointsActivityTest extends AppTestBase {

    private static String text(MyPointsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * For each adjacent pair, the earlier title must be present and come before the later one. For
     * titles a, b and c it checks a < b and b < c. A missing last title gives -1 and fails.
     */
    private static void assertInOrder(String rows, String... titles) {
        for (int i = 1; i < titles.length; i++) {
            assertTrue(rows, rows.indexOf(titles[i - 1]) >= 0 && rows.indexOf(titles[i - 1]) < rows.indexOf(titles[i]));
        }
    }

    @Test
    public void showsTheTotalsAndBothHistoriesOfTheLastSixMonths() {
        signIn("A123456789", "Abc12345");
        MemberBonusInfo.BonusSummaryInfo bonus = ApiService.getInstance().getApi().getMemberBonus(DefaultRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getResult().getBonusSummaryInfo();
        MyPointsActivity activity = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // This waits both for the cost fragment to be added and for the total to arrive, so the
        // later lookups do not return null.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("COST_FRAGMENT") != null && text(activity, R.id.txt_point).equals("721"));
        assertEquals(bonus.getThisYearPoints() + "點", text(activity, R.id.txt_left_point));
        assertEquals(bonus.getNextYearPoints() + "點", text(activity, R.id.txt_right_point));
        assertEquals(bonus.getThisYearBonusEndDate() + "到期", text(activity, R.id.txt_left_expire));
        assertEquals(bonus.getNextYearBonusEndDate() + "到期", text(activity, R.id.txt_right_expire));

        // Cost points newest first, from 5 days to 150 days ago; activity points apart.
        String cost = rowTexts(activity.getSupportFragmentManager().findFragmentByTag("COST_FRAGMENT").getView());
        // The trailing newline means this matches only the row whose title ends there, not the
        // return row that shares its prefix.
        assertInOrder(cost, "B1 美食街 拉麵店", "A棟1F 精品服飾 退貨", "B棟3F 運動用品", "A棟1F 精品服飾\n");
        // The cost list carries negative amounts such as -10 and none of the activity rows.
        assertTrue(cost, cost.contains("-10") && !cost.contains("生日禮"));

        activity.findViewById(R.id.rl_right_tab).performClick();
        // Lets the tab switch run before the fragments' visibility is read.
        idle();
        assertEquals(View.GONE, activity.getSupportFragmentManager().findFragmentByTag("COST_FRAGMENT").getView().getVisibility());
        String active = rowTexts(activity.getSupportFragmentManager().findFragmentByTag("ACTIVE_FRAGMENT").getView());
        assertInOrder(active, "APP 下載禮", "點數兌換：美食街 100 元折價券", "生日禮點數");
        assertTrue(active, active.contains("-300") && !active.contains("拉麵店"));
    }

    @Test
    public void redeemButtonOpensThePointsMall() {
        signIn("A123456789", "Abc12345");
        MyPointsActivity activity = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // The redeem button starts MemberNewsActivity.
        tap(activity.findViewById(R.id.view_redeem));
        assertEquals(MemberNewsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
