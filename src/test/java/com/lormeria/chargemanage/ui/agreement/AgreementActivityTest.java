/*
 * Goes from the dashboard's agreements row to AgreementActivity, then taps each agreement row and
 * follows its intent into NewBrowserActivity. Each row must pass its number as "agreementNo", and
 * the WebView must load the server's agreement URL for that number. Fetching that URL must return
 * a page containing the agreement's title.
 */
package com.lormeria.chargemanage.ui.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.ui.MainActivity;
import com.lormeria.chargemanage.ui.browser.NewBrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Agreements. */
public class AgreementActivityTest extends AppTestCase {

    @Test
    public void rowsOpenTheServersAgreementPages() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.linear_xy).performClick();
        AgreementActivity agreements = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // rows and numbers are parallel arrays: the row at index i must open the agreement
        // numbered numbers[i].
        int[] rows = {R.id.linear_xy, R.id.linear_ys};
        String[] numbers = {"manage_user", "manage_privacy"};
        for (int i = 0; i < rows.length; i++) {
            agreements.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(agreements).getNextStartedActivity();
            assertEquals(numbers[i], intent.getStringExtra("agreementNo"));
            NewBrowserActivity browser = Robolectric.buildActivity(NewBrowserActivity.class, intent).setup().get();

            String url = shadowOf((WebView) browser.findViewById(R.id.wv_browser_view)).getLastLoadedUrl();
            assertEquals("http://127.0.0.1:" + server.port() + "/chargerManager/agreement?agreementNo=" + numbers[i], url);
            // The shadowed WebView only records the URL, so the page is fetched directly to prove
            // the server serves that agreement.
            try (InputStream page = new URL(url).openStream()) {
                String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains(server.data().agreements.get(numbers[i]).title));
            }
        }
    }
}
