/*
 * Follows Instagram stories from the reels tray to one account's items, their viewers, and their
 * downloads. Clicking an account in InstaStoryDownloader fills the static instagram.userResults,
 * which InstaUserData then lists, so the tray must be used first. Download-all waits for
 * write-storage permission, then queues each item under the app folder.
 */
package com.BrameRix.allvideodownloader.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.BrameRix.allvideodownloader.*;
import com.BrameRix.allvideodownloader.utils.Constants;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The reels tray, one account's stories, their viewers and downloads, against the stand-in Instagram. */
@RunWith(RobolectricTestRunner.class)
public class InstaStoriesTest {
    static final String I = "https://i.instagram.com/";
    MockWebServer server;

    @Before public void up() throws Exception {
        server = InstaServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // downloadid is static; clearing it keeps ids from earlier tests out of the loop that
        // checks every id.
        MainActivity.downloadid.clear();
    }

    @After public void down() throws Exception { server.shutdown(); }

    /**
     * Binds a fresh holder at the position instead of using laid-out rows, so any row can be
     * reached. View type 0 is passed for every row.
     */
    static View item(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    static Intent tap(Activity a, int position) {
        item(a, R.id.userdata, position).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static ShadowDownloadManager dm(Context c) {
        return shadowOf((DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test public void trayOpensAccountStoriesViewersAndDownloadsAll() {
        instagram.setSessionID("S1");
        Activity tray = Robolectric.setupActivity(InstaStoryDownloader.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) tray.findViewById(R.id.userlist)).getAdapter().getItemCount());
        View ann = item(tray, R.id.userlist, 0);
        assertEquals("ann", ((TextView) ann.findViewById(R.id.userusername)).getText().toString());
        ann.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstaUserData.class.getName(), shadowOf(tray).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, instagram.userResults.size());

        Activity stories = Robolectric.setupActivity(InstaUserData.class);
        // Item 0 is a picture opened in InstaImageViewer with its URL in src. Item 1 is a video
        // opened in VideoPlayer with its URL in vid.
        Intent picture = tap(stories, 0), video = tap(stories, 1);
        assertEquals(InstaImageViewer.class.getName(), picture.getComponent().getClassName());
        assertEquals(I + "a.jpg", picture.getStringExtra("src"));
        assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(I + "b.mp4", video.getStringExtra("vid"));

        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        stories.findViewById(R.id.downloadall).performClick();
        // Before permission is granted, the click queues nothing. Granting it and delivering the
        // answer with request code 1213 queues both items.
        assertEquals(0, dm(stories).getRequestCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        stories.onRequestPermissionsResult(1213, write, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, dm(stories).getRequestCount());
        for (long id : MainActivity.downloadid)
            assertTrue(shadowOf(dm(stories).getRequest(id)).getDestination().getPath().startsWith(Constants.PATH_NAME + "/"));
        // Once permission is held, another click queues both items again, so the count goes from 2
        // to 4. Repeats are not skipped.
        stories.findViewById(R.id.downloadall).performClick();
        assertEquals(4, dm(stories).getRequestCount());
    }

    /**
     * Starts the viewer with key set to url, or with no extra when url is null. Returns the last
     * queued URI, or the latest toast when nothing was queued.
     */
    static String download(Class<? extends Activity> viewer, String key, String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), viewer);
        Activity a = Robolectric.buildActivity(viewer, url == null ? i : i.putExtra(key, url)).setup().get();
        a.findViewById(R.id.download).performClick();
        return url == null ? ShadowToast.getTextOfLatestToast()
                : shadowOf(dm(a).getRequest(MainActivity.downloadid.get(MainActivity.downloadid.size() - 1))).getUri().toString();
    }

    @Test public void viewersDownloadTheirUrl() {
        assertEquals(I + "a.jpg", download(InstaImageViewer.class, "src", I + "a.jpg"));
        assertEquals(I + "b.mp4", download(VideoPlayer.class, "vid", I + "b.mp4"));
    }

    @Test public void viewersWithoutExtraHaveNothingToDownload() {
        assertEquals("ops. nothing to download here!", download(InstaImageViewer.class, "src", null));
        assertEquals("ops. nothing to download here!", download(VideoPlayer.class, "vid", null));
    }
}
