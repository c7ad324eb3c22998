/*
 * Runs the app's start path under Robolectric. It builds SplashScreen, waits on the wall clock,
 * and checks that the splash started MainActivity and is finishing. It then builds MainActivity
 * from that same Intent and checks the first-run preferences and the storage permission request.
 * Each screen's visible view tree is printed to standard out along the way.
 */
package com.BrameRix.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: SplashScreen hands over to MainActivity after its 3 s, which writes the first-run
 * preferences. It prints what is on the screen, so it is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainActivityWithFirstRunPreferences() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        print("SplashScreen", splash.getWindow().getDecorView());
        // This is a wall-clock sleep of 3.5 s, not a looper idle, and the started Intent is read
        // only after it.
        Thread.sleep(3500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Passing next means MainActivity gets exactly the Intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("MainActivity", main.getWindow().getDecorView());
        // The default of true makes a missing key fail as well, so MainActivity must have written
        // false under isFistTime.
        assertFalse(MainActivity.sharedPref.getBoolean("isFistTime", true));
        // The empty default fails endsWith, so the directory preference must have been written and
        // must end in /VideoDownloader.
        assertTrue(MainActivity.sharedPref.getString(main.getString(R.string.pref_dir), "").endsWith("/VideoDownloader"));
        // getLastRequestedPermission gives only the most recent request, and
        // WRITE_EXTERNAL_STORAGE must be one of its permissions.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private static void print(String title, View root) {
        System.out.println("=== " + title);
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // View.NO_ID is -1, so a view without an id prints no #name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons and EditTexts are TextViews too, so their text is also printed in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent, so the printout shows how deep each view
                // is nested.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
