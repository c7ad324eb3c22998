/*
 * Tests the Instagram post loader. It covers the link checks, the failure toast, and how a fetched
 * page's og:video or og:image meta tag picks the card shown and the name of the saved file.
 * Loading runs off the main thread, so the tests poll, sleeping and idling the looper, until the
 * toast or card appears.
 */
package com.BrameRix.allvideodownloader.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstagramDownloaderTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Field initializers run per test method, so every test gets a new activity and server.
     */
    private final InstagramDownloader act = Robolectric.buildActivity(InstagramDownloader.class).setup().get();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void refusesEmptyAndForeignLinks() {
        act.mLoadButton.performClick();
        assertEquals("url not found!", act.userUrl.getError().toString());
        act.userUrl.setText("https://example.com/p/1/");
        act.mLoadButton.performClick();
        assertEquals("Wrong url!", act.userUrl.getError().toString());
    }

    @Test
    public void unreachableLinkSaysSoAndShowsNoCard() throws Exception {
        // Port 1 on the loopback address is used so the fetch fails. That must end in a toast with
        // the video card still hidden.
        act.loadUrl("http://127.0.0.1:1/p/1/");
        // Up to 250 rounds of 20 ms, about 5 s, for the background load to post its toast.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Can't load this link!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, act.videoShowLayout.getVisibility());
    }

    // Loads a page with the given meta tag, waits for its card, presses that card's Download
    // and returns the queued request.
    private ShadowDownloadManager.ShadowRequest load(String property, String media, View card, View button) throws Exception {
        // The whole page is one meta tag, and its content is the URL the download must request.
        server.enqueue(new MockResponse().setBody("<meta property=\"" + property + "\" content=\"" + media + "\">"));
        act.loadUrl(server.url("/p/1/").toString());
        for (int i = 0; i < 250 && card.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, card.getVisibility());
        button.performClick();
        shadowOf(getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 0 is the first request queued in this test.
        assertEquals(media, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        return shadowOf(shadowOf(dm).getRequest(0));
    }

    @Test
    public void videoPageShowsVideoCardAndDownloadsMp4() throws Exception {
        String path = load("og:video", "http://127.0.0.1:1/v.mp4", act.videoShowLayout, act.mDownloadButton1).getDestination().getPath();
        // The name is video or image, then ten characters, then the media's extension, inside
        // Download/VideoDownloader.
        assertTrue(path, path.matches(".*/Download/VideoDownloader/video[^/]{10}\\.mp4"));
        // Only the card matching the tag shows; the other stays invisible.
        assertEquals(View.INVISIBLE, act.imageShowLayout.getVisibility());
    }

    @Test
    public void imagePageShowsImageCardAndDownloadsJpg() throws Exception {
        String path = load("og:image", "http://127.0.0.1:1/i.jpg", act.imageShowLayout, act.mDownloadButton).getDestination().getPath();
        assertTrue(path, path.matches(".*/Download/VideoDownloader/image[^/]{10}\\.jpg"));
        assertEquals(View.INVISIBLE, act.videoShowLayout.getVisibility());
    }
}
