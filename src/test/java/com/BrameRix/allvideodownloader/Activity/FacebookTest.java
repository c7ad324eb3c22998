/*
 * Drives the Facebook screens under Robolectric. The link form checks its text and opens
 * FacebookWebView with the link as an extra. The web view loads that page, or the mobile home
 * page, queues video URLs with DownloadManager instead of loading them, and finishes on back.
 * After each click the main looper is idled so posted work has run before the started activity or
 * toast is read.
 */
package com.BrameRix.allvideodownloader.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a freshly created and resumed
     * activity.
     */
    private FacebookDownloader fd = Robolectric.buildActivity(FacebookDownloader.class).setup().get();

    /**
     * Returns null when the click started no activity, which is how a refused link is detected.
     */
    private Intent click(int id) {
        fd.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fd).getNextStartedActivity();
    }

    @Test
    public void searchChecksTheLinkThenOpensIt() {
        EditText et = fd.findViewById(R.id.et_search);
        // Empty text and a non-Facebook link are each refused with their own error. Only a
        // facebook.com link reaches the web view, and it is passed unchanged in the link extra.
        assertNull(click(R.id.button));
        assertEquals("No Link Found", et.getError().toString());
        et.setText("https://example.com/v");
        assertNull(click(R.id.button));
        assertEquals("Wrong link", et.getError().toString());
        et.setText("https://www.facebook.com/x/videos/1");
        Intent i = click(R.id.button);
        assertEquals(FacebookWebView.class.getName(), i.getComponent().getClassName());
        assertEquals("https://www.facebook.com/x/videos/1", i.getStringExtra("link"));
    }

    @Test
    public void facebookAndHowtoButtons() {
        // The Facebook button passes the literal "link", which the web view treats as no page, as
        // the next test shows.
        assertEquals("link", click(R.id.facebook).getStringExtra("link"));
        assertEquals(HowToUse.class.getName(), click(R.id.howto).getComponent().getClassName());
    }

    private FacebookWebView web(String link) {
        return Robolectric.buildActivity(FacebookWebView.class, new Intent().putExtra("link", link)).setup().get();
    }

    @Test
    public void loadsTheLinkOrTheMobileHomePage() {
        assertEquals("https://www.facebook.com/v", shadowOf(web("https://www.facebook.com/v").mWebView).getLastLoadedUrl());
        assertEquals("https://m.facebook.com/", shadowOf(web("link").mWebView).getLastLoadedUrl());
    }

    @Test
    public void videoIsDownloadedOtherPagesLoad() {
        FacebookWebView a = web("link");
        ShadowWebView wv = shadowOf(a.mWebView);
        String mp4 = "https://video.example.com/v/abc.mp4?x=1";
        // Returning true keeps the web view from navigating, so the last loaded URL is still the
        // home page.
        assertTrue(wv.getWebViewClient().shouldOverrideUrlLoading(a.mWebView, mp4));
        assertEquals("https://m.facebook.com/", wv.getLastLoadedUrl());
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        ShadowDownloadManager.ShadowRequest r = shadowOf(dm.getRequest(MainActivity.downloadid.get(MainActivity.downloadid.size() - 1)));
        assertEquals(mp4, r.getUri().toString());
        String dest = r.getDestination().getPath();
        // The URL ends in a query, yet the saved file in the app folder must still end in .mp4.
        assertTrue(dest, dest.startsWith(Constants.PATH_NAME + "/") && dest.endsWith(".mp4"));
        assertEquals("Download started ...", ShadowToast.getTextOfLatestToast());

        // An ordinary page is loaded and queues no second download.
        wv.getWebViewClient().shouldOverrideUrlLoading(a.mWebView, "https://m.facebook.com/watch");
        assertEquals("https://m.facebook.com/watch", wv.getLastLoadedUrl());
        assertEquals(1, dm.getRequestCount());
    }

    @Test
    public void backWithoutHistoryFinishes() {
        FacebookWebView a = web("link");
        a.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
