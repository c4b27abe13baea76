/*
 * Checks the orders list screen. open builds OrdersActivity and waits until its adapter holds
 * three orders. list lays the RecyclerView out at a fixed size so that its rows get bound.
 * confirmFirst presses the first row's confirm button and accepts the alert. One test arrives
 * through a push intent handled by HomeActivity and checks the row texts, expansion and
 * confirmation. The other opens two screens on the same orders and expects the second confirmation
 * to be refused.
 */
package com.obvarel.app.activity.order;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrdersActivityTest extends AppTestBase {

    /** The list, laid out so that its rows are bound. */
    private static RecyclerView list(OrdersActivity activity) {
        // The 1080 by 8000 layout is tall enough for all three rows to be attached as children,
        // which every getChildAt in the tests relies on.
        return laidOut(activity.findViewById(R.id.recycler_view), 1080, 8000);
    }

    private static OrdersActivity open(Intent intent) {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
        // The row assertions all assume exactly three orders, so opening waits for that count
        // rather than just any rows.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 3);
        return activity;
    }

    private static void confirmFirst(OrdersActivity activity) {
        list(activity).getChildAt(0).findViewById(R.id.btn_confirm).performClick();
        // The alert's message is checked first, so the positive click lands on the confirmation
        // dialog and not on another one.
        assertEquals(activity.getString(R.string.order_confirm_alert_message), dialogContent());
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void pushedOrdersOfThreeMonthsShowAndAWaitingOrderIsConfirmed() {
        signIn("A123456789", "Abc12345");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("BATCH_TRIGGER", true).putExtra("BATCH_HOST", "query_order");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        // A push with host query_order makes HomeActivity start OrdersActivity, and that intent is
        // reused to open the list.
        Intent next = nextStarted(home);
        assertEquals(OrdersActivity.class.getName(), next.getComponent().getClassName());
        // the signed query for the last three months: QC0001 is 80 days old, QC0000 100
        OrdersActivity activity = open(next);
        String rows = texts(list(activity));
        // Rows are compared as their joined texts. The first pickup time uses today's date with
        // slashes in place of dashes.
        assertTrue(rows, rows.startsWith("B1 美食街 拉麵店\n待確認取餐\n取餐號碼\nA003\n取餐時間\n"
                + java.time.LocalDate.now().toString().replace('-', '/') + " 18:30\n用餐方式\n內用\n"));
        assertTrue(rows, rows.contains("\n訂單編號\nQC0003\n付款方式\n信用卡\n付款狀態\n已付款\n訂單金額\n380元\n共2項商品\n確認取餐\n1F 咖啡吧\n可取餐\n"));
        assertTrue(rows, rows.contains("\n外帶\n") && rows.contains("\nQC0001\n") && !rows.contains("QC0000"));

        // Expanding the first row adds its items, options, prices and note to its texts.
        list(activity).getChildAt(0).findViewById(R.id.llExpand).performClick();
        assertTrue(texts(list(activity).getChildAt(0)).contains("共2項商品\n1\n豚骨拉麵\n$280\n溏心蛋 $30\n2\n煎餃\n$70\n備註\n不要蔥\n確認取餐\n"));

        confirmFirst(activity);
        // After confirming, the first row changes status and shows the status-2 hint, and its
        // confirm button text disappears.
        waitFor(() -> texts(list(activity).getChildAt(0)).startsWith("B1 美食街 拉麵店\n可取餐\n"
                + activity.getString(R.string.order_info_status_2_hint) + "\n"));
        assertFalse(texts(list(activity).getChildAt(0)).contains("確認取餐"));
    }

    @Test
    public void anOrderConfirmedElsewhereShowsTheOrderSystemsMemo() {
        signIn("A123456789", "Abc12345");
        // Both screens load the same orders. Once the first screen confirms, the second still
        // shows the order as waiting, and its own confirmation gets the server's refusal memo.
        OrdersActivity first = open(null), second = open(null);
        confirmFirst(first);
        waitFor(() -> !texts(list(first).getChildAt(0)).contains("確認取餐"));
        confirmFirst(second);
        waitFor(() -> "此訂單目前無法確認取餐".equals(dialogContent()));
        assertTrue(texts(list(second).getChildAt(0)).contains("待確認取餐"));
    }
}
