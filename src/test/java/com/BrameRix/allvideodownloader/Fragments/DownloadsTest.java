/*
 * Tests the Downloads page, which lists the app folder newest first and empties it after a
 * confirmation dialog. Also tests the WhatsApp status saver, which copies statuses into that same
 * folder. Before each test, external storage is pointed at the folder's grandparent and emptied,
 * so the only files seen are the ones the test wrote.
 */
package com.BrameRix.allvideodownloader.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.BrameRix.allvideodownloader.Activity.WhatsAppActivity;
import com.BrameRix.allvideodownloader.MainActivity;
import com.BrameRix.allvideodownloader.Models.DataModel;
import com.BrameRix.allvideodownloader.R;
import com.BrameRix.allvideodownloader.utils.Constants;
import com.developer.kalert.KAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;

/** The Downloads page and the WhatsApp status saver, which fills the same folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final File dir = new File(Constants.PATH_NAME);
    private DownloadsFragment page;

    // Robolectric gives each test new storage, but Constants.PATH_NAME is fixed at its first
    // load: keep the storage under it, emptied.
    @Before
    public void sameStorage() throws Exception {
        // Going up two levels from Download/VideoDownloader gives the storage root.
        File root = dir.getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Reverse order puts children before their directory, and a directory can only be deleted
        // once it is empty.
        if (root.exists())
            Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The content is the file's own name, and it is dated hoursOld hours back; 3 hours is
     * 10,800,000 ms before now.
     */
    private static void write(File dir, String name, long hoursOld) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(System.currentTimeMillis() - hoursOld * 3600_000);
    }

    private KAlertDialog listThenDelete(String button) throws Exception {
        // Built from the storage root rather than PATH_NAME; after the reset both name the same
        // folder.
        File d = new File(Environment.getExternalStorageDirectory() + "/Download/VideoDownloader");
        write(d, "old.mp4", 3);
        write(d, "new.mp4", 1);
        write(d, "mid.jpg", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        page = (DownloadsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadsFragment).findFirst().get();
        // Detaching and attaching recreates the fragment's view after the files exist, and three
        // items are expected.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(3, page.recyclerView.getAdapter().getItemCount());
        // Newest first, by modification time: new (1 h), mid (2 h), old (3 h). Each is named Story
        // Saver with its 1-based position.
        for (int i = 0; i < 3; i++) {
            DataModel m = (DataModel) page.filesList.get(i);
            assertEquals("Story Saver: " + (i + 1), m.getName());
            assertEquals(new String[]{"new.mp4", "mid.jpg", "old.mp4"}[i], m.getFilename());
        }
        page.mDeleteAll.performClick();
        idle();
        KAlertDialog dialog = (KAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Buttons are found by their label, so button must match the text exactly.
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void confirmDeletesEverything() throws Exception {
        listThenDelete("Yes,delete it!");
        // Confirming removes the folder itself, empties the list and shows the no-data view.
        assertFalse(dir.exists());
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.mNoDataView.getVisibility());
    }

    @Test
    public void cancelKeepsEverything() throws Exception {
        listThenDelete("No,cancel plx!");
        // Cancelling leaves all three files and rows, with the no-data view gone.
        assertEquals(3, dir.list().length);
        assertEquals(3, page.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, page.mNoDataView.getVisibility());
    }

    private WhatsAppActivity saveStatuses() {
        WhatsAppActivity a = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        a.findViewById(R.id.save).performClick();
        idle();
        return a;
    }

    @Test
    public void whatsAppStatusesAreListedAndSaved() throws Exception {
        // Statuses are read from WhatsApp/Media/.Statuses under the storage root.
        File statuses = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");
        write(statuses, "a.jpg", 1);
        write(statuses, "b.mp4", 2);
        RecyclerView list = saveStatuses().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2 statuses saved", ShadowToast.getTextOfLatestToast());
        // Each status is copied into the app folder with its name and contents unchanged.
        assertEquals("a.jpg", new String(Files.readAllBytes(new File(dir, "a.jpg").toPath())));
        assertEquals("b.mp4", new String(Files.readAllBytes(new File(dir, "b.mp4").toPath())));
    }

    @Test
    public void noWhatsAppStatusesSavesNothing() {
        saveStatuses();
        assertEquals("No statuses found", ShadowToast.getTextOfLatestToast());
        // With no statuses, the app folder is not even created.
        assertFalse(dir.exists());
    }
}
