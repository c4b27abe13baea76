/*
 * Tests the home dashboard against the test server. Before each test it signs in, waits for
 * shuttle bus data to be stored, builds HomeActivity and waits until the three counters leave "0",
 * both news lists have rows and the full-page ad is shown. The tests check banner dots, counts, ad
 * dismissal, a single push-token upload, tile navigation and what each cover or news row opens.
 * The controller is kept so tests can pause and resume the same activity.
 */
package com.obvarel.app.activity.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.overview.NewsListActivity;
import com.obvarel.app.network.data.Cover;
import com.obvarel.app.network.data.News;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTestBase {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        // A static flag, so it is reset before each test; without it, an earlier test's home
        // screen would leave the ad already shown and the wait for image_ad would fail.
        BaseActivity.isDisplayHomeAd = false;
        signIn("A123456789", "Abc12345");
        waitFor(() -> !prefs().getShuttleBus().isEmpty());
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The counters read "0" until the server's values arrive, so waiting for all of them plus
        // both lists and the ad means setup returns with a fully loaded screen.
        waitFor(() -> !"0".equals(text(R.id.txt_my_vouchers)) && !"0".equals(text(R.id.txt_my_points))
                && !"0".equals(text(R.id.txt_my_coupons)) && count(R.id.home_news_recycler) > 0
                && count(R.id.thumbnail_recycler) > 0 && home.findViewById(R.id.image_ad) != null);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the list already has its adapter.
     */
    private int count(int recyclerId) {
        return ((RecyclerView) home.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    @Test
    public void dashboardShowsTheServersDataAndSendsThePushTokenOnce() {
        // Banner covers CV2, CV3, CV4 get one dot each, lit by the page shown; the full-page ad CV1 lies over the screen.
        ViewGroup dots = home.findViewById(R.id.tab_dots);
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertEquals(3, dots.getChildCount());
        // One page forward without animation; idle lets the page callback update the dots.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idle();
        // The pager may hold more pages than covers, so the page index is taken modulo 3, e.g.
        // current item 4 lights dot 1 only.
        for (int i = 0; i < 3; i++) assertEquals(i == pager.getCurrentItem() % 3, dots.getChildAt(i).isSelected());
        assertEquals(9, count(R.id.thumbnail_recycler));
        String news = texts(home.findViewById(R.id.home_news_recycler));
        assertTrue(news, news.contains("美食街新店進駐") && news.contains("咖啡品鑑講座"));
        assertEquals(4, count(R.id.home_news_recycler));
        assertEquals(Arrays.asList("721", "3", "1300"),
                Arrays.asList(text(R.id.txt_my_points), text(R.id.txt_my_coupons), text(R.id.txt_my_vouchers)));

        // Back closes the ad and stays; a later home screen shows it no more.
        home.onBackPressed();
        assertNull(home.findViewById(R.id.image_ad));
        assertFalse(home.isFinishing());
        // A second home screen in the same run must not show the ad again.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.tab_dots)).getChildCount() == 3);
        assertNull(again.findViewById(R.id.image_ad));

        String token = prefs().getPushToken();
        waitFor(() -> prefs().isUploadMemberToken());
        // After the upload flag is set, the server holds exactly this one token.
        assertEquals(Arrays.asList(token), server.pushTokens("A123456789"));
        prefs().setPushToken("another-token");
        ((TextView) home.findViewById(R.id.txt_my_vouchers)).setText("");
        // The cleared voucher count refilling proves resume's calls have finished, so a second
        // upload would already have reached the server.
        controller.pause().resume(); // an upload would go first; the vouchers take two calls in a row
        waitFor(() -> "1300".equals(text(R.id.txt_my_vouchers)));
        assertEquals(Arrays.asList(token), server.pushTokens("A123456789"));
    }

    @Test
    public void tilesOpenTheirScreens() {
        // Arrays are parallel by index: tile, expected screen and expected category extra; the
        // three counter tiles send no category, hence null.
        int[] tiles = {R.id.ll_my_coupons, R.id.ll_my_points, R.id.ll_my_vouchers, R.id.ll_news_more, R.id.ll_food_more};
        Class<?>[] targets = {MyCouponsActivity.class, MyPointsActivity.class, MyVouchersActivity.class,
                NewsListActivity.class, NewsListActivity.class};
        String[] categories = {null, null, null, "26", "9"};
        for (int i = 0; i < tiles.length; i++) {
            tap(home.findViewById(tiles[i]));
            idle();
            Intent next = nextStarted(home);
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertEquals(categories[i], next.getStringExtra(BaseActivity.BUNDLE_DISPLAY_CATEGORY));
        }
    }

    @Test
    public void coversAndNewsOpenTheirPages() {
        // Keeps the pager on its current page so tapCover's stepping is the only movement.
        controller.pause(); // stops the banner timer, so the pages stay put
        assertEquals("WebviewActivity 1010115", tapCover("CV3"));
        assertEquals("BannerDetailActivity CV4", tapCover("CV4"));
        // CV2 opens a page on the local test server, so the port is read at run time.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/web/double-points", tapCover("CV2"));
        // Tapping the full-page ad opens its link and removes the ad.
        home.findViewById(R.id.image_ad).performClick();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/web/anniversary", describeNext(home));
        assertNull(home.findViewById(R.id.image_ad));

        assertEquals("WebviewActivity 1010115", tapNews(R.id.thumbnail_recycler, "N109"));
        assertEquals("NewsDetailActivity N101", tapNews(R.id.thumbnail_recycler, "N101"));
        assertEquals("NewsDetailActivity N104", tapNews(R.id.home_news_recycler, "N104"));
    }

    /**
     * The pager's only child is its internal RecyclerView, whose first child is the page in view,
     * with its Cover in the tag; three steps cover the three covers, after which an AssertionError
     * reports the missing id.
     */
    private String tapCover(String id) {
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int tries = 0; tries < 3; tries++) {
            View page = pages.getChildAt(0);
            if (id.equals(((Cover) page.getTag()).getId())) {
                page.performClick();
                return describeNext(home);
            }
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            idle();
        }
        throw new AssertionError("no banner " + id);
    }

    /**
     * Each position is scrolled to first, because findViewByPosition finds only rows that are laid
     * out.
     */
    private String tapNews(int recyclerId, String id) {
        RecyclerView list = home.findViewById(recyclerId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (id.equals(((News) row.getTag()).getId())) {
                row.performClick();
                return describeNext(home);
            }
        }
        throw new AssertionError("no news " + id);
    }
}
