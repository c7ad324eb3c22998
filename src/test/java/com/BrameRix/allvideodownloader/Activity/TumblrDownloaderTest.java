/*
 * Tests the Tumblr screen, which cuts a link out of typed text, fetches the page and shows a
 * dialog of found media. The first stage reads og meta tags from the served page. The second
 * stage, PageFetchTask, is called directly with an embed link set in the private web field, to
 * check each site's extractor. showResult filters both lists before opening the dialog, whose
 * positive button queues the download.
 */
package com.BrameRix.allvideodownloader.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.BrameRix.allvideodownloader.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TumblrDownloaderTest {
    private final MockWebServer server = new MockWebServer();
    private TumblrDownloader act;

    @Before
    public void setUp() {
        // AsyncTask bodies run on the calling thread, so a fetch is complete once the looper
        // idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        act = Robolectric.buildActivity(TumblrDownloader.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the 2 s tap debounce
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The server's page is queued first, but it is fetched only if text holds a link.
     */
    private void find(String text, String page) {
        server.enqueue(new MockResponse().setBody(page));
        act.textField.setText(text);
        act.btnshow.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String title() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_title)).getText().toString();
    }

    @Test
    public void videoPageOffersSheetAndDownloadEnqueuesVideo() {
        // The URL is surrounded by other words, so it must be cut out of the text before fetching.
        find("see " + server.url("/post") + " now", "<meta property=\"og:video\" content=\"http://127.0.0.1:1/v.mp4\">");
        assertEquals("Video Found!", title());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        shadowOf(getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("http://127.0.0.1:1/v.mp4", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void textWithoutLinkIsRefusedUnfetched() {
        find("no link here", "");
        assertEquals("Please Check your URL if Correct!", ShadowToast.getTextOfLatestToast());
        // Text with no link gets a toast, and the server sees no request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void pageWithoutMediaSaysNoResult() {
        find(server.url("/empty").toString(), "<html><body>text</body></html>");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is No result to show"));
    }

    // Second stage: PageFetchTask routes the fetched page by the embed link held in web.
    private List<String> page(String web, String html) throws Exception {
        // web is private and chooses which extractor applies, so it is set through reflection.
        Field f = TumblrDownloader.class.getDeclaredField("web");
        f.setAccessible(true);
        f.set(act, web);
        act.videolist.clear();
        act.imagelist.clear();
        // Called on the test thread as if html had just been fetched. The lists are cleared first
        // so each call's result stands alone.
        act.new PageFetchTask().onPostExecute(html);
        return act.videolist;
    }

    @Test
    public void extractorsFillVideoList() throws Exception {
        assertEquals(Arrays.asList("http://i/1.mp4"), page("https://www.instagram.com/p/x/",
                "<meta property=\"og:video\" content=\"http://i/1.mp4\"><meta property=\"og:image\" content=\"http://i/1.jpg\">"));
        // Each progressive url of the Vimeo player JSON is kept in order, with &amp; decoded to &.
        assertEquals(Arrays.asList("http://v/360.mp4", "http://v/720.mp4?a=1&b=2"), page("https://player.vimeo.com/video/1",
                "<script>(function(e,a){var t={\"request\":{\"files\":{\"progressive\":[{\"url\":\"http://v/360.mp4\"},"
                        + "{\"url\":\"http://v/720.mp4?a=1&amp;b=2\"}]}}};if(a){}})</script>"));
        // Without that JSON, the media links in href and src attributes are taken in order.
        assertEquals(Arrays.asList("http://v/f.mp4?s=1", "http://v/g.mp4"), page("https://player.vimeo.com/video/1",
                "<a href=\"http://v/f.mp4?s=1\">x</a> src=\"http://v/g.mp4\""));
        // The m3u8 entry under auto is dropped; the mp4 URLs of the numbered qualities are kept in
        // order.
        assertEquals(Arrays.asList("http://d/380.mp4", "http://d/720.mp4"), page("https://www.dailymotion.com/embed/video/x",
                "{\"qualities\":{\"auto\":[{\"type\":\"m3u8\",\"url\":\"http://d/a.m3u8\"}],\"380\":[{\"url\":\"http://d/380.mp4\"}],"
                        + "\"720\":[{\"url\":\"http://d/720.mp4\"}]},\"x\":1}"));
        assertEquals(Arrays.asList("https://vt.tumblr.com/tumblr_ab12.mp4"), page("https://www.tumblr.com/video/b/1",
                "<iframe src=\"https://www.tumblr.com/video_file/t:k/1/tumblr_ab12/480\">"));
        // Only videoUrl is taken, never thumbnailUrl.
        assertEquals(Arrays.asList("http://v/v.mp4"), page("https://vine.co/v/a/embed/simple",
                "{\"thumbnailUrl\":\"http://v/t.jpg\",\"videoUrl\":\"http://v/v.mp4\"}"));
        assertEquals("Video Found!", title());
    }

    @Test
    public void dialogKeepsHttpLinksAndDecodesImages() {
        // Empty, null and blob: entries are removed, leaving no video. Of the images, data: is
        // dropped, while the HTTP one keeps its uppercase scheme and has &amp; decoded.
        act.videolist.addAll(Arrays.asList("", null, "blob:x.mp4"));
        act.imagelist.addAll(Arrays.asList("data:x", "HTTP://i/a.jpg?w=1&amp;h=2"));
        act.showResult();
        assertTrue(act.videolist.isEmpty());
        assertEquals(Arrays.asList("HTTP://i/a.jpg?w=1&h=2"), act.imagelist);
        assertEquals("Video Found!", title());
    }
}
