/*
 * Checks that HTML passed to WebViewActivity through its intent ends up loaded in a WebView. The
 * test looks at both WebView ids and gathers whatever each one loaded through loadDataWithBaseURL.
 * It passes if the text appears in either.
 */
package alrelio.android.consumer.common.webView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.R;

/** WebViewActivity shows the HTML passed to it in its WebFragment. */
@RunWith(RobolectricTestRunner.class)
public class WebContentTest {

    @Test
    public void htmlPassedIn_isLoadedInTheWebView() {
        // The URL argument is null and the HTML string is given instead, so the activity has to
        // load data rather than fetch a page.
        Intent intent = WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), null,
                "<p>Warranty terms</p>", "Terms", true, true, false, false, false);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Runs the work posted during setup, such as adding the fragment, so the WebView has
        // received its content before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder loaded = new StringBuilder();
        // Either id may be the one that holds the content, and either may be absent from the
        // layout, so both are tried.
        for (int id : new int[] {R.id.wvBrowse, R.id.wvBrowseUrl}) {
            WebView web = activity.findViewById(id);
            // getLastLoadDataWithBaseURL is null for a WebView that never received data, and such
            // a view adds nothing to the combined text.
            if (web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null) loaded.append(shadowOf(web).getLastLoadDataWithBaseURL().data);
        }
        assertTrue(loaded.toString(), loaded.toString().contains("Warranty terms"));
    }
}
