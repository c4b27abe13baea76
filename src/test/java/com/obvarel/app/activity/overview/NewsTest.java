/*
 * Covers the news list and detail screens. The list is opened with the hot-news extras and shows
 * titles for its category. Tapping a category tab reloads it, and tapping a row opens the detail
 * for that item. A horizontal underline strip is kept scrolled in step with the tab list. titles
 * collects the title of each attached row in screen order. The detail test checks the header, the
 * date range, the image ratio and the HTML given to the WebView.
 */
package com.obvarel.app.activity.overview;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.Constant;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached child rows are read, so the result is the bound rows in screen order
        // rather than the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listShowsItsCategoryAndTabsReloadByCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtras(Constant.getHotNews());
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows arrive after loading, so the test waits for at least one before reading titles.
        waitFor(() -> list.getChildCount() > 0);
        // Category 26 without the news whose dates have passed.
        assertEquals(Arrays.asList("週年慶盛大開幕", "春季服飾特賣"), titles(list));

        RecyclerView tabs = activity.findViewById(R.id.recycler_category);
        tabs.getChildAt(2).performClick(); // category 8
        // The reload is detected by a title that only the new category contains. After it appears,
        // the whole list is compared.
        waitFor(() -> titles(list).contains("家電聯合特賣"));
        assertEquals(Arrays.asList("春季服飾特賣", "家電聯合特賣"), titles(list));
        list.getChildAt(1).performClick();
        // describeNext reports the started activity and its id, here the detail for the second
        // row, N108.
        assertEquals("NewsDetailActivity N108", describeNext(activity));

        // The underline strip follows the tabs sideways.
        tabs.scrollBy(100, 0);
        HorizontalScrollView strip = activity.findViewById(R.id.scrollview);
        // Advancing the main looper lets the strip's posted scroll run. computeScroll then applies
        // it, so getScrollX matches the 100 px the tabs moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        strip.computeScroll();
        assertEquals(100, strip.getScrollX());

        // Without a category the screen closes.
        assertTrue(Robolectric.buildActivity(NewsListActivity.class).setup().get().isFinishing());
    }

    @Test
    public void detailShowsTheItemsTitleDatesImageAndContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("BUNDLE_DATA", "N103");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.txt_name);
        waitFor(() -> name.length() > 0);
        assertEquals("美食街新店進駐", name.getText().toString());
        assertEquals("美食街新店進駐", ((TextView) activity.findViewById(R.id.txt_header_title)).getText().toString());
        String dates = ((TextView) activity.findViewById(R.id.txt_date_range)).getText().toString();
        // Only the times are fixed here, so the dates are matched by pattern.
        assertTrue(dates, dates.matches("活動期間：\\d{4}/\\d\\d/\\d\\d 11:00:00 ~ \\d{4}/\\d\\d/\\d\\d 21:30:00"));
        // The image keeps its 16:9 shape through the ConstraintLayout dimension ratio.
        assertEquals("16:9", ((ConstraintLayout.LayoutParams) activity.findViewById(R.id.image_news).getLayoutParams()).dimensionRatio);
        WebView web = activity.findViewById(R.id.webview);
        // The content is given through loadData, so its Base64 data is decoded before it is
        // searched.
        String html = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<p>開幕首週單點拉麵送溏心蛋。</p>"));
    }
}
