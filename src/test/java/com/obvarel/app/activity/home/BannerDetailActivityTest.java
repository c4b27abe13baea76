/*
 * Opens the banner detail screen for cover CV4, given in BUNDLE_DATA, and waits for the server's
 * data to fill the summary. It then checks the summary text, the 16:9 ratio set on the image, and
 * that the webview received HTML holding the story body.
 */
package com.obvarel.app.activity.home;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BannerDetailActivityTest extends AppTestBase {

    @Test
    public void showsTheCoverStoryOfTheGivenId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerDetailActivity.class).putExtra("BUNDLE_DATA", "CV4");
        BannerDetailActivity activity = Robolectric.buildActivity(BannerDetailActivity.class, intent).setup().get();
        TextView summary = activity.findViewById(R.id.txt_name);
        // The summary stays empty until the cover's data arrives.
        waitFor(() -> summary.length() > 0);
        assertEquals("每月 8 日會員日，消費點數 3 倍送", summary.getText().toString());
        assertEquals("16:9", ((ConstraintLayout.LayoutParams) activity.findViewById(R.id.image_news).getLayoutParams()).dimensionRatio);
        WebView web = activity.findViewById(R.id.webview);
        // The shadow records the load data as Base64, so it is decoded as UTF-8 before searching
        // for the paragraph.
        String html = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<p>會員日當天全館消費點數 3 倍送。</p>"));
    }
}
