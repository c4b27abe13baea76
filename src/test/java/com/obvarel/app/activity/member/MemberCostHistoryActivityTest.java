/*
 * Checks the member's cost history list and its detail screen. The list first holds two costs, and
 * picking the six-month range in the date selector brings it to four. Tapping a row opens the
 * detail, whose product lines, payments, totals and point movement are read as one text. A return
 * shows negative amounts, and an account with no costs shows the empty-history text.
 */
package com.obvarel.app.activity.member;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemberCostHistoryActivityTest extends AppTestBase {

    private static MemberCostHistoryActivity open(String account, String password) {
        signIn(account, password);
        return Robolectric.buildActivity(MemberCostHistoryActivity.class).setup().get();
    }

    /** The list, laid out so that its rows are bound. */
    private static RecyclerView list(MemberCostHistoryActivity activity) {
        // Rows are only created and bound after a layout pass, so the list is measured at 1080 by
        // 4000 before its children are read.
        return laidOut(activity.findViewById(R.id.recycler_view), 1080, 4000);
    }

    private static String detailOf(MemberCostHistoryActivity activity, int row) {
        list(activity).getChildAt(row).performClick();
        Intent next = nextStarted(activity);
        assertEquals(MemberCostHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        MemberCostHistoryDetailActivity detail = Robolectric.buildActivity(MemberCostHistoryDetailActivity.class, next).setup().get();
        // The product rows are filled in after the detail loads, so waiting on them makes the text
        // read next complete.
        waitFor(() -> ((android.view.ViewGroup) detail.findViewById(R.id.ll_product)).getChildCount() > 0);
        return texts(detail.getWindow().getDecorView());
    }

    @Test
    public void costsOfThePickedMonthsOpenTheirDetail() {
        MemberCostHistoryActivity activity = open("A123456789", "Abc12345");
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        String month = texts(list(activity));
        // The first row is AB10000004 for +2600, and the return AB10000003 reads -1000.
        assertTrue(month, month.startsWith("B1 美食街 拉麵店\n交易時間：") && month.contains("發票號碼：AB10000004\n+2600元\n"));
        assertTrue(month, month.contains("發票號碼：AB10000003\n-1000元\n"));

        activity.findViewById(R.id.dateSelect).findViewById(R.id.txt_title).performClick();
        latestDialog().findViewById(R.id.txt_ago_4).performClick();   // six months
        waitFor(() -> list(activity).getAdapter().getItemCount() == 4);
        assertTrue(texts(list(activity)).endsWith("發票號碼：AB10000001\n+12000元\n"));

        // Row 2 is the third of the four: a cost from 60 days back.
        String detail = detailOf(activity, 2);
        assertTrue(detail, detail.contains("消費明細\nB棟3F 運動用品\n" + java.time.LocalDate.now().minusDays(60).toString().replace('-', '/') + " 15:40:00\n"));
        // 5200 + 3300 = 8500 is both subtotal and total; the 500 gift voucher and the card's 8000
        // pay it, with the card line shown as -8000.
        assertTrue(detail, detail.contains("\n慢跑鞋\nX 1\n5200元\n運動外套\nX 1\n3300元\n信用卡\n-8000元\n小計\n8500元\n總計\n8500元\n禮券\n500元\n"));
        assertTrue(detail, detail.contains("\n電子發票(手機條碼 /ABC1234)\n"));
        // 620 held plus 85 earned gives 705.
        assertTrue(detail, detail.endsWith("獲得點數 85\n扣除點數 0\n原有點數 620\n目前點數 705\n"));
    }

    @Test
    public void returnsReadNegativeAndEmptyHistorySaysSo() {
        MemberCostHistoryActivity activity = open("A123456789", "Abc12345");
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        String detail = detailOf(activity, 1);
        assertTrue(detail, detail.contains("\n羊毛圍巾\nX 1\n-1000元\n信用卡\n1000元\n小計\n-1000元\n總計\n-1000元\n"));
        // For the return nothing is earned and 10 are deducted: 405 - 10 = 395.
        assertTrue(detail, detail.contains("\n發票金額\n-1000元\n獲得點數 0\n扣除點數 10\n原有點數 405\n目前點數 395\n備註\n退貨扣回點數\n"));

        MemberCostHistoryActivity empty = open("B223456782", "Xyz98765");
        // A second sign-in, as another account whose history is empty.
        waitFor(() -> texts(list(empty)).contains(empty.getString(R.string.page_o3_00_00_00_empty_history)));
    }
}
